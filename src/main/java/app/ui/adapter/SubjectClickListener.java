/*
 * Click handler for a SubjectListAdapter row. It stores the clicked position as the owner's
 * selectedPosition, redraws every row so the highlight moves, and then passes the view, subject
 * and position to the ItemClickListener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.lanmenex.model.SolladorSubjects;

import app.prefs2.SessionUtils;

public final class SubjectClickListener implements View.OnClickListener {
    public final SubjectListAdapter owner;
    public final int position;
    public final ItemClickListener listener;
    public final SolladorSubjects subject;


    @Override
    public final void onClick(View view) {
        SubjectListAdapter adapter = this.owner;
        int position = this.position;
        ItemClickListener listener = this.listener;
        SolladorSubjects subject = this.subject;
        adapter.selectedPosition = position;
        // A full refresh rebinds both the previously selected row and the newly selected one.
        adapter.notifyDataSetChanged();
        // There is no null check here, so the listener given to the constructor must be non-null.
        listener.onItemClick(view, subject, position);
    }

    public SubjectClickListener(SubjectListAdapter owner, int position, ItemClickListener listener, SolladorSubjects subject) {
        this.owner = owner;
        this.position = position;
        this.listener = listener;
        this.subject = subject;
    }
}
