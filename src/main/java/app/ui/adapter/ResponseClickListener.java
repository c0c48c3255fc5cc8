/*
 * Handles a tap on a question-number cell. It first moves the owning QuestionNumberAdapter's
 * current position to that cell. Then, if a listener exists, it reports the question and position.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseClickListener implements View.OnClickListener {
    public final QuestionNumberAdapter adapter;
    public final int position;
    public final ItemClickListener listener;
    public final SolladorQuizApiDataResponse response;

    public ResponseClickListener(QuestionNumberAdapter adapter, int position, ItemClickListener listener, SolladorQuizApiDataResponse response) {
        this.adapter = adapter;
        this.position = position;
        this.listener = listener;
        this.response = response;
    }

    public final void onClick(View view) {
        QuestionNumberAdapter adapter = this.adapter;
        int position = this.position;
        ItemClickListener listener = this.listener;
        SolladorQuizApiDataResponse response = this.response;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // This runs before the callback, so the listener already sees the adapter on the tapped
        // position. It also runs when no listener is set.
        adapter.setCurrentPosition(position);
        if (listener != null) {
            listener.onItemClick(view, response, position);
        }

    }
}
