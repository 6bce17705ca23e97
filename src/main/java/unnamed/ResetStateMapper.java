/*
 * Stateless function that ignores its unit argument and returns the ScreenState.Reset singleton.
 */
package unnamed;

public final class ResetStateMapper extends LambdaBase implements Function1<UnitValue, ScreenState.Reset> {
  public static final ResetStateMapper INSTANCE = new ResetStateMapper();

  @Override
  public Object invoke(Object o) {
    // A non-null argument that is not a UnitValue fails this cast.
    UnitValue unit = (UnitValue)o;
    return ScreenState.Reset.INSTANCE;
  }

  public ResetStateMapper() {
    super(1);
  }
}
