/*
 * Passes a tap on a quiz row to an ItemClickListener, together with the quiz response and the row
 * position captured when this listener was created.
 */
package app.ui.adapter;

import android.view.View;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import app.prefs2.ItemClickListener;

public final class QuizClickListener5 implements View.OnClickListener {

    public final ItemClickListener listener;
    public final SolladorQuizApiDataResponse quiz;
    public final int position;

    public QuizClickListener5(ItemClickListener itemClickListener,
                                     SolladorQuizApiDataResponse solladorQuizApiDataResponse, int i) {
        this.listener = itemClickListener;
        this.quiz = solladorQuizApiDataResponse;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener itemClickListener = this.listener;
        SolladorQuizApiDataResponse solladorQuizApiDataResponse = this.quiz;
        int i = this.position;
        // The tapped view itself is passed through, and position is the bind-time index, which can
        // differ from the current one if the list changed since binding.
        itemClickListener.onItemClick(view, solladorQuizApiDataResponse, i);
    }
}
