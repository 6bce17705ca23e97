/*
 * Converts an error from a load pipeline into a ModelsLoaded action carrying a Failure outcome, so
 * the reducer records the error and clears loading.
 */
package unnamed;

import unnamed.CarPickerViewModel.Action;

public final class BrandsErrorMapper extends Lambda implements Function1<Throwable, Action> {
  public static final BrandsErrorMapper INSTANCE = new BrandsErrorMapper();

  public BrandsErrorMapper() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    return new Action.ModelsLoaded((Outcome)(new Outcome.Failure((Throwable)p1)));
  }
}
