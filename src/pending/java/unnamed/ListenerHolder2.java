package unnamed;

/**
 * Base type that carries the registry key for listeners of type L, used with a client of type A.
 */
public abstract class ListenerHolder2<A extends ClientApi.AnyClient, L> {

  public final ListenerRegistry.Key<L> listenerKey;

  public ListenerHolder2(ListenerRegistry.Key<L> listenerKey) {
    this.listenerKey = listenerKey;
  }

}
