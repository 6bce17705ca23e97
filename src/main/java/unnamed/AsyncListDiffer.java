/*
 * Holds the list currently shown by an adapter and tells registered listeners each time it is
 * replaced. commitList stores the new list, keeps an unmodifiable view of it for readers, passes
 * the previous and current views to every listener, then runs the optional callback. The
 * constructor takes the config's main thread executor, or else falls back to one that posts onto
 * the main Looper's Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class AsyncListDiffer<T> {

  public interface ListChangeListener<T> {

    void onCurrentListChanged(List<T> previousList, List<T> currentList);
  }

  /**
   * Runs each command asynchronously on the main thread by posting it to a Handler bound to the
   * main Looper.
   */
  public static class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
      this.handler.post(command);
    }
  }

  public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

  public final ListUpdateCallback mUpdateCallback;
  public final AsyncDifferConfig<T> mConfig;

  public List<T> mList;
  /**
   * Unmodifiable view of mList, or an empty list when mList is null; listeners receive this view,
   * never mList itself.
   */
  public List<T> mReadOnlyList;

  public Executor mMainThreadExecutor;

  public int mMaxScheduledGeneration;

  public final List<ListChangeListener<T>> mListeners = new CopyOnWriteArrayList<>();

  /**
   * Create a AsyncListDiffer with the provided config, and ListUpdateCallback.
   *
   * @param listUpdateCallback Callback to dispatch updates to the UI.
   * @param config Config whose main thread executor is used when it has one.
   */
  public AsyncListDiffer(
      ListUpdateCallback listUpdateCallback,
      AsyncDifferConfig<T> config) {
    mReadOnlyList = Collections.emptyList();
    mUpdateCallback = listUpdateCallback;
    mConfig = config;
    Executor executor = config.getMainThreadExecutor();
    if (executor != null) {
      mMainThreadExecutor = executor;
    } else {
      mMainThreadExecutor = MAIN_THREAD_EXECUTOR;
    }
  }

  public final void commitList(List<T> newList, Runnable commitCallback) {
    // Captured before the swap so each listener gets the old view alongside the new one.
    List<T> previousList = mReadOnlyList;
    mList = newList;
    mReadOnlyList =
        newList == null ? Collections.<T>emptyList() : Collections.unmodifiableList(newList);
    // CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
    // during this loop without a ConcurrentModificationException.
    for (ListChangeListener<T> listener : mListeners) {
      listener.onCurrentListChanged(previousList, mReadOnlyList);
    }
    if (commitCallback != null) {
      commitCallback.run();
    }
  }
}
