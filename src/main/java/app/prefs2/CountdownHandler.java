/*
 * Drives the exam countdown on the handler's thread. Each message with what == 1 either updates
 * the quiz screen's remaining time and schedules the next tick after intervalMillis, or, once
 * elapsed time passes the total, stops the timer, shows a toast, shows zero time and moves the
 * quiz to the next question. It reads and writes the timer's public fields directly and casts the
 * timer to ExamCountdownTimer to reach its QuizActivity.
 */
package app.prefs2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sollador.enterprise.ui.activity.quiz.ExamCountdownTimer;
import com.sollador.enterprise.ui.activity.quiz.QuizActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton2;
import com.sollador.solartech.R;

public class CountdownHandler extends Handler {

    public final CountdownTimer countdown;

    public CountdownHandler(CountdownTimer countdown) {
        this.countdown = countdown;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Ticks that arrive while paused are dropped without scheduling another one, so the chain
        // of delayed messages stops here.
        if (msg.what == 1 && !countdown.paused) {
            // The tick where elapsed equals total still takes this branch and shows "00 : 00 ";
            // the finish path runs one interval later.
            if (countdown.elapsedMillis <= countdown.totalMillis) {

                long millisUntilFinished = countdown.totalMillis - countdown.elapsedMillis;
                ExamCountdownTimer timer = (ExamCountdownTimer) countdown;
                QuizActivity activity = timer.activity;
                // Less than 30 seconds left: highlight the time and the finish button
                if (millisUntilFinished < 30000L) {
                    ((TextView) activity.findCachedView(R.id.tvTime))
                            .setTextColor(ContextCompat.getColor(activity, R.color.red));
                    Button button = (LmsMaterialButton2) activity.findCachedView(R.id.btnFinish);
                    if (button != null) {
                        button.startAnimation(timer.animation);
                    }
                    ((LmsMaterialButton2) activity.findCachedView(R.id.btnFinish))
                            .setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                    ((LmsMaterialButton2) activity.findCachedView(R.id.btnFinish))
                            .setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
                TextView tvTime = (TextView) activity.findCachedView(R.id.tvTime);
                if (tvTime != null) {
                    // Example: 95500 ms left gives 95 seconds, shown as "01 : 35 ".
                    int seconds = (int) (millisUntilFinished / 1000);
                    String text = String.format("%02d : %02d ", seconds / 60, seconds % 60);
                    tvTime.setText(text);
                }
                // Elapsed time advances by a fixed interval per tick, not by measured clock time,
                // so late message delivery stretches the real countdown.
                countdown.elapsedMillis = (countdown.elapsedMillis + countdown.intervalMillis);
                sendMessageDelayed(countdown.handler.obtainMessage(1), countdown.intervalMillis);
            } else {
                // Clearing running and removing pending ticks before the UI work means start() is
                // accepted again afterwards.
                countdown.running = false;
                countdown.handler.removeMessages(1);
                ExamCountdownTimer timer = (ExamCountdownTimer) countdown;
                Activity activity = timer.activity;
                DialogUtils.showToast(activity, activity.getString(R.string.time_finished_next_question));
                TextView tvTime = (TextView) timer.activity.findCachedView(R.id.tvTime);
                if (tvTime != null) {
                    tvTime.setText(timer.activity.getString(R.string.time_zero));
                }
                timer.activity.goToNextQuestion(0);
            }
        }
    }
}
