/*
 * Holds the state of a tick-based countdown: total and interval in milliseconds, elapsed time, and
 * running and paused flags. The CountdownHandler that configure() creates reads and advances these
 * fields. start() posts the first tick message, and cancel() removes pending ticks and then calls
 * onStop().
 */
package app.prefs2;

import android.os.Handler;

public abstract class CountdownTimer {


    public long totalMillis;
    public long intervalMillis;
    public Handler handler;
    public long elapsedMillis;
    public boolean running;
    public boolean paused;


    public CountdownTimer(long totalMillis, long intervalInMillis) {
        configure(totalMillis, intervalInMillis);
    }

    public final void configure(long totalMillis, long intervalMillis) {
        // A negative value is made positive only while the stored field is still zero or below, so
        // configure(-5000, ...) on a fresh timer stores 5000. While the timer is running, new
        // values are ignored.
        if (!running) this.totalMillis = this.totalMillis <= 0L && totalMillis < 0L ? totalMillis * -1L : totalMillis;
        if (!running) this.intervalMillis = this.intervalMillis <= 0L && intervalMillis < 0L ? intervalMillis * -1L : intervalMillis;
        // A new CountdownHandler is created on every call, even when the timer was running and the
        // values above were kept.
        handler = new CountdownHandler(this);
    }

    /** Starts the ticks; does nothing while already running. */
    public final void start() {
        if (running) return;
        running = true;
        paused = false;
        handler.sendMessage(handler.obtainMessage(1));
    }

    /** Stops the ticks and reports the stop. */
    public final void cancel() {
        running = false;
        handler.removeMessages(1);
        onStop();
    }

    public abstract void onStop();

    public abstract void onFinish();
}
