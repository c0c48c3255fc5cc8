/*
 * Runs a 15-second countdown that ticks every second. Each tick logs the remaining milliseconds,
 * and when time runs out the quiz activity's resume flag is set to "1".
 */
package app.ui.quiz.listener;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.util.Log;

import com.sollador.enterprise.ui.activity.quiz.QuizActivity;

public final class QuizCountdownTimer extends CountDownTimer {
    public final QuizActivity activity;

    public QuizCountdownTimer(QuizActivity activity) {
        super(15000L, 1000L);
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        Log.d("timer", String.valueOf(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        Log.d("timerrrrrrrrrr", "finished");
        activity.resumeFlag = "1";
    }
}
