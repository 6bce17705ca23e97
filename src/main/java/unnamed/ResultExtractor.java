/*
 * Stateless function, shared through INSTANCE, that maps a BiddingContract to the
 * SubscribableSource returned by its result().
 */
package unnamed;
import kotlin.Unit;

public final class ResultExtractor
  extends Lambda
  implements Function1<BiddingContract, SubscribableSource<? extends Unit>>
{
  public static final ResultExtractor INSTANCE = new ResultExtractor();
  
  public ResultExtractor()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // Any argument other than a BiddingContract throws ClassCastException.
    return ((BiddingContract) paramObject).result();
  }
}
