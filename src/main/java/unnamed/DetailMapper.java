/*
 * Stateless one-argument function that maps a UnitEventSource to the stream its events() returns.
 */
package unnamed;

public final class DetailMapper extends LambdaBase implements Function1<UnitEventSource, SubscribableSource<? extends UnitValue>> {
  public static final DetailMapper INSTANCE = new DetailMapper();

  @Override
  public Object invoke(Object o) {
    // An argument that is not a UnitEventSource fails this cast.
    return ((UnitEventSource)o).events();
  }

  public DetailMapper() {
    super(1);
  }
}
