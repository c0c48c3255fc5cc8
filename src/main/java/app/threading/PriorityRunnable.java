/*
 * Wraps a task so the pool thread that runs it first drops itself to background priority and then
 * runs the task on that same thread.
 */
package app.threading;

import android.os.Process;

public final class PriorityRunnable
  implements Runnable
{
  public final PriorityThreadFactory factory;
  public final Runnable task;

  public PriorityRunnable(PriorityThreadFactory priorityThreadFactory, Runnable runnable)
  {
    this.factory = priorityThreadFactory;
    this.task = runnable;
  }

  @Override
  public final void run()
  {
    // Lowering the priority is best effort; the task runs either way.
    try
    {
      // Without a thread id this changes the calling thread, so it has to run here on the worker
      // and not in the constructor, which runs on the thread that made the wrapper.
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }
    catch (Throwable e) {}
    this.task.run();
  }
}
