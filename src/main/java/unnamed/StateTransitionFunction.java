/*
 * Maps a target Instant to the owner's countdown effects. It passes the instant and the Duration
 * from TaxiUtils.now() to it, and that duration is computed afresh on each invoke.
 */
package unnamed;
import org.threeten.bp.Instant;

public final class StateTransitionFunction extends Lambda implements Function1<Instant, SubscribableSource<? extends OrderDetailsFeature.Effect>>
{
	@Override
	public Object invoke(Object obj)
	{
		Instant instant = (Instant)obj;
		return this.owner.countdown(instant, Duration.between(TaxiUtils.now(), instant));
	}

	public StateTransitionFunction(OrderDetailsFeature orderDetailsFeature)
	{
		super(1);
		this.owner = orderDetailsFeature;
	}

	public final OrderDetailsFeature owner;
}
