/*
 * Pair of predicates over RouteEditViewModel actions: PRIMARY_FILTER accepts GetPriceResponse and
 * ALT_FILTER accepts ChangeRouteResponse.
 */
package unnamed;

public final class RouteResponseFilter extends Lambda implements ArgumentMapper<Object, Boolean>
{
	public static final RouteResponseFilter PRIMARY_FILTER = new RouteResponseFilter(0);
	public static final RouteResponseFilter ALT_FILTER = new RouteResponseFilter(1);
	/**
	 * Selects which action type invoke tests for. The Lambda superclass receives 1 separately.
	 */
	public final int arity;

	@Override
	public final Object invoke(Object obj)
	{
		int i = this.arity;
		if (i == 0)
		{
			return obj instanceof RouteEditViewModel.Action.GetPriceResponse;
		}
		else if (i == 1)
		{
			return obj instanceof RouteEditViewModel.Action.ChangeRouteResponse;
		}
		else
		{
			// Any selector other than 0 or 1 throws a NullPointerException, because throw null
			// raises one.
			throw null;
		}
	}

	public RouteResponseFilter(int i)
	{
		super(1);
		this.arity = i;
	}
}
