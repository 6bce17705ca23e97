/*
 * Abstract base that holds the ListenerHolder.ListenerKey given at construction and is typed by an
 * Api.AnyClient type A and a listener type L.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class UnregisterListenerMethod<A extends Api.AnyClient, L> {

  public final ListenerHolder.ListenerKey<L> listenerKey;

  public UnregisterListenerMethod(ListenerHolder.ListenerKey<L> listenerKey) {
    this.listenerKey = listenerKey;
  }

}
