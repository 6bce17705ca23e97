/*
 * Acts as a four-argument function reference to the ProfilePresenter.Action.Loaded constructor.
 * ProfilePresenter uses it as the combiner that turns the latest profile, project, booking and
 * page-index values into one Loaded action.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class OrderItemFactory extends FunctionReference implements Function4 {
	public static final OrderItemFactory INSTANCE = new OrderItemFactory();

	@Override
	public Object invoke(Object profile, Object project, Object orderPath, Object bonuses) {
		// The fourth value arrives boxed, so it is unboxed through Number, and a null value throws
		// here.
		int intValue = ((Number) bonuses).intValue();
		return new ProfilePresenter.Action.Loaded((UserProfile) profile, (Project) project, (Booking) orderPath, intValue);
	}

	public OrderItemFactory() {
		super(4, ProfilePresenter.Action.Loaded.class, "<init>",
				"<init>(Lru/syrelio/data/profile/Profile;Lru/syrelio/data/project/Project;Lru/syrelio/data/order/OrderPath;I)V",
				0);
	}
}
