/*
 * Makes plain threads for an executor, and wraps each runnable in PriorityRunnable so every thread
 * sets its own background priority when it starts.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

/**
 * Factory for threads.
 */
public class PriorityThreadFactory implements ThreadFactory {

  public PriorityThreadFactory(int threadPriority) {
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Runnable wrapperRunnable = new PriorityRunnable(this, runnable);
    return new Thread(wrapperRunnable);
  }


}
