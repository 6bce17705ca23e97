package unnamed;

import android.os.Looper;
import android.view.MenuItem;

public final class MenuItemClickBinder implements SubscribableSource {
  public final MenuItem menuItem;

  public MenuItemClickBinder(MenuItem menuItem) {
    this.menuItem = menuItem;
  }

  @Override
  public void onBind(Observer2 observer) {
    final ChannelSink emitter = (ChannelSink) observer;
    // Off the main thread, the observer gets a disposable and then an IllegalStateException naming
    // the thread, and no listener is installed.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      final EmptyDisposable disposable = new EmptyDisposable();
      emitter.setDisposable(disposable);

      emitter.onError(new IllegalStateException(StringHelpers.withCurrentThreadName(
          StringHelpers.newBuilder("Expected to be called on the main thread but was: "))));
      return;
    }

    final MenuItemClickListener listener = new MenuItemClickListener(emitter, this);
    emitter.setDisposable(listener);

    // A menu item holds a single click listener, so this replaces any listener set before.
    menuItem.setOnMenuItemClickListener(listener);
  }
}
