/*
 * Reacts to a shift purchase result. A Success shows the bought-successfully string on the view, a
 * Failure shows its error, and any other Outcome subtype does nothing; UnitValue is returned in
 * every case.
 */
package unnamed;

public final class BoosterShiftsResultHandler extends LambdaBase implements Function1<BoosterShiftsViewModel.Action.BuyResult, UnitValue> {

	public final ShiftsListView view;
	
	@Override
	public Object invoke(Object object) {
        
        Outcome<Throwable, Integer> result = ((BoosterShiftsViewModel.Action.BuyResult)object).result;
        
        if (result instanceof Outcome.Success) {
           view.showMessage(com.vtaxi.app.R.string.purchase_shift_was_bought_successfully);
        } else if (result instanceof Outcome.Failure) {
           view.showError((Throwable)((Outcome.Failure)result).error);
        }
        
        return UnitValue.INSTANCE;
	}

	public BoosterShiftsResultHandler(ShiftsListView view) {
        super(1);
        this.view = view;
     }
}
