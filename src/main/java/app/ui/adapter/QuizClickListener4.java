/*
 * A click handler that passes the clicked view, a captured quiz and that quiz's row position to an
 * ItemClickListener on every click.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

public final class QuizClickListener4 implements android.view.View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorQuiz quiz;
    public final int position;
    
    public QuizClickListener4(@org.jetbrains.annotations.NotNull()
    ItemClickListener listener, SolladorQuiz quiz, int position) {
        super();
        this.listener = listener;
        this.quiz = quiz;
        this.position = position;
    }
    
    @java.lang.Override()
    public final void onClick(View view) {
        // The listener is called without a null check. It must be non-null, as the constructor
        // annotation requires, or the click throws NullPointerException.
        listener.onItemClick(view, quiz, position);
    }
}
