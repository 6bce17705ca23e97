package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
  /** Class constructor installing the remote binder proxy instance */
  public BinderProxy(IBinder remote) {
    binder = remote;
  }

  /**
   * Returns the IBinder given to the constructor, unchanged.
   */
  @Override public final IBinder asBinder() {
    return binder;
  }

  public final IBinder binder;
}
