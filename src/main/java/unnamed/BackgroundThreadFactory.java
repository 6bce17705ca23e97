/*
 * Supplies a shared thread factory whose threads all carry one fixed name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
  public static final ThreadFactory backgroundThreadFactory = new BackgroundThreadFactory();

  public final Thread newThread(Runnable runnable) {
    // Names repeat; threads are not numbered.
    return new Thread(runnable, "AssetPackBackgroundExecutor");
  }
}
