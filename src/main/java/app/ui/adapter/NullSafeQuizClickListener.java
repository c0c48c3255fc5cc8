/*
 * A click handler that forwards the clicked view, a quiz and its row position to an
 * ItemClickListener, and does nothing when the listener is null.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

public final class NullSafeQuizClickListener implements android.view.View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorQuiz quiz;
    public final int position;
    
    /**
     * All three values are fixed when the handler is built, so each click reports the quiz and
     * position captured at that moment.
     */
    public NullSafeQuizClickListener(@org.jetbrains.annotations.Nullable()
    ItemClickListener listener, SolladorQuiz quiz, int position) {
        super();
        this.listener = listener;
        this.quiz = quiz;
        this.position = position;
    }
    
    @java.lang.Override()
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(view, quiz, position);
        }
    }
}
