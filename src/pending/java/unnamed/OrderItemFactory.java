package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * Builds Loaded from the latest combined values, in the source list's order.
 */
public final class OrderItemFactory extends FunctionReference implements Function4<UserProfile, Project, OrderPath, Integer, ProfilePresenter.Action.Loaded> {
	public static final OrderItemFactory INSTANCE = new OrderItemFactory();

	@Override
	public ProfilePresenter.Action.Loaded invoke(UserProfile profile, Project project, OrderPath orderPath, Integer bonuses) {
		// The Integer is unboxed, so a null page index throws here.
		int intValue = ((Number) bonuses).intValue();
		return new ProfilePresenter.Action.Loaded(profile, project, orderPath, intValue);
	}

	public OrderItemFactory() {
		super(4, ProfilePresenter.Action.Loaded.class, "<init>",
				"<init>(Lru/syrelio/data/profile/Profile;Lru/syrelio/data/project/Project;Lru/syrelio/data/order/OrderPath;I)V",
				0);
	}
}
