/*
 * Click handler for a feedback row's tick mark. Each click flips the checked flag stored on the
 * row's holder and swaps the tick icon to match. It then reports the view, the impression item and
 * its position to the listener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.model.data.ImpressionData;
import app.prefs2.SessionUtils;
import com.sollador.solartech.R;

public final class TickClickListener implements View.OnClickListener {
    public final FeedbackAdapter.FeedbackViewHolder holder;
    public final ItemClickListener listener;
    public final ImpressionData item;
    public final int position;

    @Override
    public final void onClick(View v) {
        FeedbackAdapter.FeedbackViewHolder holder = this.holder;
        ItemClickListener listener = this.listener;
        ImpressionData item = this.item;
        int position = this.position;
        // The flag is unboxed here, so a holder whose checked flag was never set throws a
        // NullPointerException on the first click.
        Boolean checked = holder.checked;
        Boolean newChecked;
        if (!checked) {
            holder.checkIcon.setBackgroundResource(R.drawable.ic_tick_selected);
            newChecked = Boolean.TRUE;
        } else {
            holder.checkIcon.setBackgroundResource(R.drawable.ic_tick_unselected);
            newChecked = Boolean.FALSE;
        }

        // Storing the new state on the holder is what makes the next click toggle it back.
        holder.checked = newChecked;
        // The listener is called after the icon and flag have changed and is not checked for null.
        listener.onItemClick(v, item, position);
    }

    public TickClickListener(FeedbackAdapter.FeedbackViewHolder holder, ItemClickListener listener,
                             ImpressionData item, int position) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
