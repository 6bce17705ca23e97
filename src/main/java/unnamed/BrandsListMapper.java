/*
 * Wraps a loaded brand list as a Success outcome inside a BrandsLoaded action, which the reducer
 * stores as the state's brands while clearing the loading flag.
 */
package unnamed;

import java.util.List;

import unnamed.CarPickerViewModel.Action;

public final class BrandsListMapper extends Lambda implements Function1<List<? extends BrandItem>, Action.BrandsLoaded> {
  public static final BrandsListMapper INSTANCE = new BrandsListMapper();

  public BrandsListMapper() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    return new Action.BrandsLoaded((Outcome)(new Outcome.Success((List)p1)));
  }
}
