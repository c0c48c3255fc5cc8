/*
 * Reports a tapped note to the ItemClickListener, then records its position as the NotesAdapter's
 * selectedPosition. notifyDataSetChanged then rebinds every row, so the selection shown can move
 * from the old row to the new one. The listener is called before the selection changes.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.sollador.cloud.responsemodel.SolladorStudentNotes;

import app.prefs2.SessionUtils;

public final class NoteClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorStudentNotes note;
    public final int position;
    public final NotesAdapter owner;

    @Override
    public final void onClick(final View v) {
        listener.onItemClick(v, note, position);
        // The position is stored as captured at bind time, not read again from the holder.
        owner.selectedPosition = position;
        owner.notifyDataSetChanged();
    }

    public NoteClickListener(final ItemClickListener c, final SolladorStudentNotes n, final int i, final NotesAdapter a) {
        listener = c;
        note = n;
        position = i;
        owner = a;
    }
}
