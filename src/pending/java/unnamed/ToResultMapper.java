package unnamed;

/**
 * Turns each unit event into an AddressChanged effect with a null argument.
 */
public final class ToResultMapper extends Lambda implements Function1<UnitValue, OrderOptionsFeature.Effect.AddressChanged> {
  public final static ToResultMapper INSTANCE = new ToResultMapper();
  
  public ToResultMapper() {
    super(1);
  }
  
  public final OrderOptionsFeature.Effect.AddressChanged invoke(UnitValue it) {
    return new OrderOptionsFeature.Effect.AddressChanged(null);
  }
}
