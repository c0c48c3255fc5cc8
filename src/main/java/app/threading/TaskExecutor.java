/*
 * Runs background work on one fixed pool for the whole process, created lazily. The first execute
 * call builds the TaskExecutor and later calls reuse it. Each task runs on a thread from
 * PriorityThreadFactory at background priority.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    /**
     * Read once when the class loads; the pool size is twice this, so 4 cores give 8 threads.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static TaskExecutor instance = null;
    public final ThreadPoolExecutor executor;

    public TaskExecutor() {
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
        ThreadFactory threadFactory = new PriorityThreadFactory(priority);
        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // 2 × CPU_COUNT. Extra tasks wait in the queue instead of being rejected, and the 60
        // second keep-alive has no threads beyond the core ones to time out.
        executor = new ThreadPoolExecutor(
                CPU_COUNT * 2, CPU_COUNT * 2,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory);

        new ThreadPoolExecutor(
                CPU_COUNT * 2, CPU_COUNT * 2,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory);

        new Handler(Looper.getMainLooper());

    }

    /**
     * The class lock is taken only while instance is still null, so later calls go straight to the
     * pool.
     */
    public static void execute(Runnable task) {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        instance.executor.execute(task);
    }
}
