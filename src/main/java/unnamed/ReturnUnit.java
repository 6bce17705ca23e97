package unnamed;

/**
 * Shared zero-argument function that always returns the unit value and does nothing else.
 */
public final class ReturnUnit extends Lambda implements Function0<UnitValue> {

  public static final ReturnUnit INSTANCE = new ReturnUnit();

  public ReturnUnit() {
    super(0);
  }

  @Override
  public UnitValue invoke() {
    return UnitValue.INSTANCE;
  }
}
