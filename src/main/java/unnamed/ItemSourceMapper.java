/*
 * Stateless function, shared through its instance field, that maps an OrderRouter to the source
 * its observe() returns.
 */
package unnamed;

public final class ItemSourceMapper extends Lambda implements Function1<OrderRouter, SubscribableSource<? extends UnitValue>> {
  public static final ItemSourceMapper instance = new ItemSourceMapper();

  @Override
  public Object invoke(Object router) {
    return ((OrderRouter) router).observe();
  }

  public ItemSourceMapper() {
    super(1);
  }
}
