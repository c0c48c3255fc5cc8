/*
 * Inflates fragment_subject_note and fills its title, date and text views from one
 * SolladorStudentNotes. showNotes stores the note before touching any views, so a call made before
 * the view exists only keeps the note, and onViewCreated shows it then.
 */
package com.sollador.enterprise.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.course.BaseFragment
import com.sollador.cloud.responsemodel.SolladorStudentNotes
import com.sollador.solartech.R
import java.net.URLDecoder

/**
 * The content of SubjectNoteListActivity: one of the student's notes, with the content it was
 * written on and when. The notes are sent URL-encoded (QuizSummaryDialogFragment), so they are
 * decoded for reading.
 */
class SubjectNoteListFragment : BaseFragment() {

    /**
     * The latest note given; a recreated view is filled from it again.
     */
    private var pending: SolladorStudentNotes? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subject_note, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pending?.let { showNotes(it) }
    }

    /** Shows the note; one given before the view exists is shown once it does. */
    fun showNotes(note: SolladorStudentNotes) {
        pending = note
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvNoteTitle).text = note.content
        root.findViewById<TextView>(R.id.tvNoteDate).text = note.created
        // A null notes field clears the text; URLDecoder turns + into a space and throws
        // IllegalArgumentException on a malformed % escape.
        root.findViewById<TextView>(R.id.tvNoteText).text =
            note.notes?.let { URLDecoder.decode(it, "utf-8") }
    }
}
