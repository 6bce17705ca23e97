package unnamed;
import kotlin.Unit;

import android.os.Bundle;

public final class OpenOrderAction
  extends Lambda
  implements Function1<Unit, Unit>
{
  public final ApplyBidAction handler;
  public final SearchOrderState order;

  public OpenOrderAction(ApplyBidAction paramHandler, SearchOrderState paramSearchOrderState)
  {
    super(1);
    handler = paramHandler;
    order = paramSearchOrderState;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    Unit localUnit = (Unit) paramObject;
    TaskQueue2 localTaskQueue2 = handler.presenter.router;
    SearchOrderState localSearchOrderState = order;
    BaseFragment localFragment = new TestDriverOrderFragment();
    // Reuses the fragment's existing arguments Bundle if there is one, and adds the order under
    // the ORDER key before the router opens the fragment on top of the details.
    Bundle localObject = localFragment.getArguments();
    if (localObject == null) {
      localObject = new Bundle();
    }
    localObject.putParcelable("ORDER", localSearchOrderState);
    localFragment.setArguments(localObject);
    localTaskQueue2.enqueue(localFragment);
    return Unit.INSTANCE;
  }
}
