/*
 * Forwards a click on a quiz row to an ItemClickListener together with the quiz and its position.
 * When no listener was given, the click does nothing.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

public final class QuizClickListener2 implements View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorQuiz quiz;
    public final int position;

    public QuizClickListener2(ItemClickListener listener, SolladorQuiz quiz, int position) {
        this.listener = listener;
        this.quiz = quiz;
        this.position = position;
    }

    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        SolladorQuiz quiz = this.quiz;
        int position = this.position;
        // A null listener makes the click a no-op rather than an error.
        if (listener != null) {
            listener.onItemClick(view, quiz, position);
        }

    }
}
