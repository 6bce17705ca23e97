/*
 * Shared function that turns each unit signal into a FavoriteAddressFeature AddressChanged effect
 * built with a null argument.
 */
package unnamed;

public final class ToResultMapper extends Lambda implements Function1<UnitValue, FavoriteAddressFeature.Effect.AddressChanged> {
  public final static ToResultMapper INSTANCE = new ToResultMapper();
  
  public ToResultMapper() {
    super(1);
  }
  
  public final FavoriteAddressFeature.Effect.AddressChanged invoke(UnitValue it) {
    return new FavoriteAddressFeature.Effect.AddressChanged(null);
  }
}
