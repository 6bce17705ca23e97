/*
 * Turns clicks on a menu item into a stream of UnitValue events. Subscribing on the main thread
 * attaches a click listener that feeds the subscriber, and subscribing from any other thread fails
 * at once.
 */
package unnamed;

import android.os.Looper;
import android.view.MenuItem;

public final class MenuItemClickBinder implements SubscribableSource<UnitValue> {
  public final MenuItem menuItem;

  public MenuItemClickBinder(MenuItem menuItem) {
    this.menuItem = menuItem;
  }

  @Override
  public void subscribe(SubscriptionHolder<? super UnitValue> observer) {
    final ChannelSink emitter = (ChannelSink) observer;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // A disposable is set before onError, so the subscriber gets one even though no listener was
      // attached.
      final CancellationFlag disposable = new CancellationFlag();
      emitter.setDisposable(disposable);

      emitter.onError(new IllegalStateException(StringHelpers.withCurrentThreadName(
          TextUtils2.newBuilder("Expected to be called on the main thread but was: ")).toString()));
      return;
    }

    final MenuItemClickListener listener = new MenuItemClickListener(emitter, this);
    emitter.setDisposable(listener);

    // Replaces any click listener already set on the item.
    menuItem.setOnMenuItemClickListener(listener);
  }
}
