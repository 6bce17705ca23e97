/*
 * Turns a Failed profile action into a UI reaction by checking its Outcome. A Failure shows an
 * error message on the drawer view. A Success closes that view and hands a role-specific screen to
 * the presenter's router. The presenter and view are captured at construction and reused on every
 * invoke.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class AuthResultHandler
  extends Lambda
  implements Function1<ProfilePresenter.Action.Failed, Unit>
{
  public final ProfilePresenter owner;
  public final DrawerView navigator;

  public AuthResultHandler(ProfilePresenter paramProfilePresenter, DrawerView paramProfileView)
  {
    super(1);
    owner = paramProfilePresenter;
    navigator = paramProfileView;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // Casting throws ClassCastException if invoke receives anything other than an Action.Failed.
    Outcome<Throwable, UnitValue> localResult = ((ProfilePresenter.Action.Failed) paramObject).error;
    if (localResult instanceof Outcome.Failure)
    {
      // A WrappedIOException cause maps to the network-unavailable text; any other throwable maps
      // to the generic error text.
      navigator.showMessage((Throwable) ((Outcome.Failure) localResult).error instanceof WrappedIOException
          ? new UiText.ResourceText(com.vtaxi.app.R.string.network_unavailable)
          : new UiText.ResourceText(com.vtaxi.app.R.string.something_went_wrong));
    }
    else if (localResult instanceof Outcome.Success)
    {
      ProfilePresenter localPresenter = owner;
      TaskQueue2 localRouter = localPresenter.router;
      // Role ordinal 0 opens ClientMapScreen and 1 opens FreeOrdersFragment, while any other
      // throws NoWhenBranchMatchedException. The view closes before the new screen is prioritized
      // on the router.
      int i = localPresenter.orderRepository.requireProfile().mode.ordinal();
      BaseFragment localObject;
      if (i != 0)
      {
        if (i != 1)
        {
          throw new NoWhenBranchMatchedException();
        }
        navigator.close();
        localObject = FreeOrdersFragment.Companion.newInstance(null);
      }
      else
      {
        navigator.close();
        localObject = new ClientMapScreen();
      }
      localRouter.prioritize(localObject);
    }
    // If the outcome is neither Failure nor Success, nothing happens and Unit is still returned.
    return Unit.INSTANCE;
  }
}
