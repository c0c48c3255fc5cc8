/*
 * Click handler for a subject row. It makes the clicked position the adapter's selected one, then
 * redraws every row so both the old and the new selection update. It then passes the subject and
 * its position to the item listener. All four values are captured when the row is bound.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.lanmenex.model.SolladorSubjects;

import app.prefs2.SessionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectClickListener2 implements View.OnClickListener {
    public final SubjectItemAdapter adapter;
    public final int position;
    public final ItemClickListener listener;
    public final SolladorSubjects subject;

    public final void onClick(View view) {
        SubjectItemAdapter adapter = this.adapter;
        int position = this.position;
        ItemClickListener listener = this.listener;
        SolladorSubjects subject =  this.subject;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The selection is written before notifyDataSetChanged so the rebind sees the new
        // position. The listener runs last, after the redraw is requested.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        listener.onItemClick(view, subject, position);
    }

    public SubjectClickListener2(SubjectItemAdapter adapter1, int position, ItemClickListener listener1,SolladorSubjects subject1 ) {
        this.adapter = adapter1;
        this.position = position;
        this.listener = listener1;
        this.subject = subject1;
    }
}
