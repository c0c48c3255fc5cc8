/*
 * Click handler for an option row: it reports the clicked option and its position to the item
 * listener, then makes that position the selected one in the owning OptionListAdapter.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.model.data.OptionData;
import app.prefs2.ItemClickListener;

public final class QuestionNavClickListener implements View.OnClickListener {
    public final OptionListAdapter adapter;
    public final ItemClickListener listener;
    public final int position;
    public final OptionData question;

    public QuestionNavClickListener(ItemClickListener itemClickListener, OptionData optionData, int i, OptionListAdapter optionListAdapter) {
        this.listener = itemClickListener;
        this.question = optionData;
        this.position = i;
        this.adapter = optionListAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        this.listener.onItemClick(view, this.question, this.position);
        // The listener runs before the selection changes. notifyDataSetChanged then rebinds every
        // row, so both the previously selected row and the new one redraw.
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
