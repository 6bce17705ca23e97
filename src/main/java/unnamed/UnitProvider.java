/*
 * Zero-argument function whose invoke always returns the shared UnitValue.INSTANCE, exposed as the
 * INSTANCE singleton.
 */
package unnamed;

public final class UnitProvider extends Lambda implements Function0<UnitValue> {
  public static final UnitProvider INSTANCE = new UnitProvider();

  public UnitProvider() {
    super(0);
  }

  @Override
  public UnitValue invoke() {
    return UnitValue.INSTANCE;
  }
}
