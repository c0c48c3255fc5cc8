/*
 * Forwards a click to an ItemClickListener, passing the clicked view along with the quiz response
 * and position given at construction; it keeps no other state.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import app.prefs2.SessionUtils;

public final class QuizClickListener3 implements View.OnClickListener {

    public final ItemClickListener listener;

    public final SolladorQuizApiDataResponse response;

    public final int position;

    public QuizClickListener3(ItemClickListener listener, SolladorQuizApiDataResponse response, int position) {
        this.listener = listener;
        this.response = response;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(view, response, position);
    }
}
