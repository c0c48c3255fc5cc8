/*
 * Counts down ten seconds in one-second ticks and writes the remaining whole seconds into the
 * QuestionFragment's tvTimeRecord label. It then sets the label to the done text and calls the
 * fragment's stopRecording.
 */
package app.quiz.result;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sollador.solartech.R;

public final class ResultCountdownTimer extends CountDownTimer {
    public final QuestionFragment fragment;

    /**
     * The timer is fixed at 10000 ms in total with 1000 ms between ticks, and it holds the
     * fragment for its whole lifetime.
     */
    public ResultCountdownTimer(QuestionFragment questionFragment) {
        super(10000L, 1000L);
        this.fragment = questionFragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long j) {
        TextView textView = (TextView) this.fragment.findCachedView(R.id.tvTimeRecord);
        // A missing label skips this tick but not the timer. The division floors, so 9400 ms shows
        // 9.
        if (textView == null) return;
        // j is in milliseconds; the label shows seconds
        textView.setText(this.fragment.getString(R.string.remaining_sec) + " " + (j / 1000));
    }

    @Override
    public void onFinish() {
        TextView textView = (TextView) this.fragment.findCachedView(R.id.tvTimeRecord);
        if (textView != null) {
            textView.setText(this.fragment.getString(R.string.done));
        }

        // stopRecording runs even when the label could not be found.
        this.fragment.stopRecording();
    }
}
