/*
 * A shared singleton function that maps a ParentItem to the source its getChildItems() returns.
 */
package unnamed;

public final class ChildItemsSelector
	extends Lambda
	implements Function1<ParentItem, SubscribableSource<? extends ChildItem>>
{
	public static final ChildItemsSelector INSTANCE = new ChildItemsSelector();

	public ChildItemsSelector()
	{
		super(1);
	}

	public final SubscribableSource<? extends ChildItem> invoke(ParentItem pi)
	{
		return pi.getChildItems();
	}
}
