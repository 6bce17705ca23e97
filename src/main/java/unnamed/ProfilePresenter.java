/*
 * Builds the state of a drawer menu by merging three action streams and folding them through a
 * reducer into an immutable State. Clicks on the mode button and a raised zone flag each start a
 * mode switch through loadActions, which emits Idle and then Failed, so the loading flag goes on
 * and then off again. The latest profile, project, booking and page-index values are combined into
 * Loaded actions, and buildState turns them into a name, menu items, a button state and enabled
 * flags. onBind subscribes the view to the same shared action stream and to debounced refresh and
 * settings events.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.DriverProfile.DriverStatus;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.UserProfile.UserRole;

public final class ProfilePresenter extends BaseViewModel implements DrawerMenuModel {
	public final ProfileStore orderRepository;
	public final TaskQueue2 router;
	public final HistoryMapper bonusRepository;
	public final AppSettings preferences;
	public final BookingRepository driverRepository;
	/**
	 * Seeded in the constructor with a state built from current repository values, then replaced
	 * by StateReducer for each action on actions.
	 */
	public final ReducerStore<State, Action> state;
	/**
	 * Created by shareFlow over the merged sources, and consumed by both the store and onBind.
	 */
	public final SubscribableSource<Action> actions;

	/**
	 * Immutable snapshot the drawer renders. Every field is final, and new values come only from
	 * copy or buildState.
	 */
	public static final class State implements DrawerMenuState {
		public final String avatarUrl;
		public final int bonuses;
		public final boolean changeModeEnabled;
		public final ButtonState buttonState;
		public final int driverRating;
		public final float mark;
		public final List<DrawerItem> menuItems;
		public final String name;
		public final String phone;
		public final boolean profileEnabled;
		public final Project project;
		public final boolean showBonuses;
		public final boolean showRating;
		public final boolean loading;
		public final UserRole mode;

		public State(String name, String phone, String avatarUrl, int bonuses, int driverRating, boolean showBonuses, boolean showRating,
					 List<DrawerItem> menuItems, ButtonState buttonState, boolean loading, UserRole mode, boolean changeModeEnabled,
					 boolean profileEnabled, Project project, float mark) {
			this.name = name;
			this.phone = phone;
			this.avatarUrl = avatarUrl;
			this.bonuses = bonuses;
			this.driverRating = driverRating;
			this.showBonuses = showBonuses;
			this.showRating = showRating;
			this.menuItems = menuItems;
			this.buttonState = buttonState;
			this.loading = loading;
			this.mode = mode;
			this.changeModeEnabled = changeModeEnabled;
			this.profileEnabled = profileEnabled;
			this.project = project;
			this.mark = mark;
		}

		@Override
		public String getName() {
			return this.name;
		}

		@Override
		public String getPhone() {
			return this.phone;
		}

		@Override
		public List<DrawerItem> getMenuItems() {
			return this.menuItems;
		}

		@Override
		public ButtonState getButtonState() {
			return this.buttonState;
		}

		@Override
		public boolean isChangeModeEnabled() {
			return this.changeModeEnabled;
		}

		// A set bit in mask takes the field from state; a clear bit takes the argument.
		public static State copy(State state, String name, String phone, String avatarUrl, int bonuses, int driverRating,
								 boolean showBonuses, boolean showRating, List menuItems, ButtonState buttonState, boolean loading,
								 UserRole mode, boolean changeModeEnabled, boolean profileEnabled, Project project, float mark, int mask) {
			String newName = (mask & 1) != 0 ? state.name : name;
			String newPhone = (mask & 2) != 0 ? state.phone : phone;
			String newAvatarUrl = (mask & 4) != 0 ? state.avatarUrl : avatarUrl;
			int newBonuses = (mask & 8) != 0 ? state.bonuses : bonuses;
			int newDriverRating = (mask & 0x10) != 0 ? state.driverRating : driverRating;
			boolean newShowBonuses = (mask & 0x20) != 0 ? state.showBonuses : showBonuses;
			boolean newShowRating = (mask & 0x40) != 0 ? state.showRating : showRating;
			List newMenuItems = (mask & 0x80) != 0 ? state.menuItems : menuItems;
			ButtonState newButtonState = (mask & 0x100) != 0 ? state.buttonState : buttonState;
			boolean newLoading = (mask & 0x200) != 0 ? state.loading : loading;
			UserRole newMode = (mask & 0x400) != 0 ? state.mode : mode;
			boolean newChangeModeEnabled = (mask & 0x800) != 0 ? state.changeModeEnabled : changeModeEnabled;
			boolean newProfileEnabled = (mask & 0x1000) != 0 ? state.profileEnabled : profileEnabled;
			Project newProject = (mask & 0x2000) != 0 ? state.project : project;
			float newMark = (mask & 0x4000) != 0 ? state.mark : mark;
			// This check runs after the fields were read. A null state therefore already throws at
			// the first set mask bit, or throws here when mask is 0, so a null state never yields
			// a copy.
			Objects.requireNonNull(state);
			return new State(newName, newPhone, newAvatarUrl, newBonuses, newDriverRating, newShowBonuses, newShowRating, newMenuItems,
					newButtonState, newLoading, newMode, newChangeModeEnabled, newProfileEnabled, newProject, newMark);
		}

		@Override
		public boolean equals(Object obj) {
			boolean equals;
			if (this == obj) {
				equals = true;
			} else if (!(obj instanceof State)) {
				equals = false;
			} else {
				// Float.compare is used for mark, so two NaN marks count as equal while 0.0 and
				// -0.0 do not, which matches floatToIntBits in hashCode.
				equals = Equality.equal(this.name, ((State) obj).name) && Equality.equal(this.phone, ((State) obj).phone) &&
						Equality.equal(this.avatarUrl, ((State) obj).avatarUrl) && this.bonuses == ((State) obj).bonuses &&
						this.driverRating == ((State) obj).driverRating && this.showBonuses == ((State) obj).showBonuses &&
						this.showRating == ((State) obj).showRating && Equality.equal(this.menuItems, ((State) obj).menuItems) &&
						Equality.equal(this.buttonState, ((State) obj).buttonState) && this.loading == ((State) obj).loading &&
						Equality.equal(this.mode, ((State) obj).mode) && this.changeModeEnabled == ((State) obj).changeModeEnabled &&
						this.profileEnabled == ((State) obj).profileEnabled && Equality.equal(this.project, ((State) obj).project) &&
						Float.compare(this.mark, ((State) obj).mark) == 0;
			}
			return equals;
		}

		@Override
		public int hashCode() {
			// Folds each field in declaration order with the factor 31, with null counting as 0
			// and booleans as 1 or 0. Mark is added last without a further multiply.
			int result = (this.name != null ? this.name.hashCode() : 0) * 31;
			result = (result + (this.phone != null ? this.phone.hashCode() : 0)) * 31;
			result = (((result + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0)) * 31 + this.bonuses) * 31 + this.driverRating) * 31;
			result = (result + (this.showBonuses ? 1 : 0)) * 31;
			result = (result + (this.showRating ? 1 : 0)) * 31;
			result = (result + (this.menuItems != null ? this.menuItems.hashCode() : 0)) * 31;
			result = (result + (this.buttonState != null ? this.buttonState.hashCode() : 0)) * 31;
			result = (result + (this.loading ? 1 : 0)) * 31;
			result = (result + (this.mode != null ? this.mode.hashCode() : 0)) * 31;
			result = (result + (this.changeModeEnabled ? 1 : 0)) * 31;
			result = (result + (this.profileEnabled ? 1 : 0)) * 31;
			result = (result + (this.project != null ? this.project.hashCode() : 0)) * 31;
			return Float.floatToIntBits(this.mark) + result;
		}

		@Override
		public String toString() {
			return StringUtils.newBuilder("State(name=").append(this.name).append(", phone=").append(this.phone).append(", avatarUrl=")
					.append(this.avatarUrl).append(", bonuses=").append(this.bonuses).append(", driverRating=").append(this.driverRating).append
							(", showBonuses=").append(this.showBonuses).append(", showRating=").append(this.showRating)
					.append(", menuItems=").append(this.menuItems)
					.append(", buttonState=").append(this.buttonState).append(", loading=").append(this.loading).append(", mode=").append(this.mode)
					.append(", changeModeEnabled=").append(this.changeModeEnabled).append(", profileEnabled=").append(this.profileEnabled)
					.append(", project=").append(this.project).append(", mark=").append(this.mark).append(")").toString();
		}
	}

	@Override
	public void onBind(StateView view, CompositeDisposable disposable) {
		// The cast assumes the bound view is a DrawerView; any other StateView type throws
		// ClassCastException here.
		DrawerView profile = (DrawerView) view;
		// Only actions accepted by LoadedStatePredicate reach AuthResultHandler, after passing
		// through SwitchModeResponseCast. All three subscriptions are added to the same
		// disposable, so their lifetime follows it.
		FilteredSource loadedActions = new FilteredSource(this.actions, LoadedStatePredicate.INSTANCE);
		disposable.addChild(Rx.subscribeAll(new SubscribeOnWrapper(loadedActions, SwitchModeResponseCast.INSTANCE), false, null, null, null,
				new AuthResultHandler(this, profile), 15));
		// Refresh events and settings clicks are debounced with a window of 500, so a burst of
		// events leads to one handler call.
		disposable.addChild(Rx.subscribeAll(new MapSource(Rx.debounce(profile.refreshEvents(), 500L), RefreshMapper.INSTANCE), false, null, null,
				null, new RefreshEventHandler(this, profile), 15));
		disposable.addChild(Rx.subscribeAll(Rx.debounce(profile.settingsClicks(), 500L), false, null, null, null,
				new SettingsClickHandler(this), 15));
	}

	public ProfilePresenter(ProfileStore orderRepository, TaskQueue2 router, HistoryMapper bonusRepository, AppSettings preferences, BookingRepository driverRepository) {
		this.orderRepository = orderRepository;
		this.router = router;
		this.bonusRepository = bonusRepository;
		this.preferences = preferences;
		this.driverRepository = driverRepository;

		// Each of the three sources is moved to the main scheduler before the merge, so the
		// reducer receives every action there.
		SubscribableSource[] sources = new SubscribableSource[3];

		// addBinding is given ProfileSourceMapper, which selects the view's viewEvents stream.
		SubscribableSource viewEvents = addBinding(ProfileSourceMapper.INSTANCE);
		// Every view event (a click of the mode button) switches the mode.
		final class LoadProfileStep extends Lambda implements Function1<UnitValue, SubscribableSource<? extends Action>> {
			@Override
			public Object invoke(Object unit) {
				// The emitted unit is ignored. Each event gets its own Idle-then-Failed sequence
				// from a fresh loadActions call.
				return ProfilePresenter.loadActions(ProfilePresenter.this);
			}

			public LoadProfileStep() {
				super(1);
			}
		}
		final Function1 mapper = new LoadProfileStep();
		FlatMapSource tail = new FlatMapSource(viewEvents, mapper);
		sources[0] = new ObserveOnSource(tail, SchedulerProvider.main());

		// A raised zone flag is cleared and triggers a mode switch.
		final class ZoneFlagStep extends Lambda implements Function1<Boolean, SubscribableSource<? extends Action>> {
			@Override
			public Object invoke(Object enabledValue) {
				boolean enabled = (Boolean) enabledValue;
				SubscribableSource result;
				// Clearing the flag below makes it read false again, and false maps to an empty
				// source. So the clear never starts a second switch.
				if (!enabled) {
					result = EmptySource.INSTANCE;
				} else {
					// The flag is cleared before the switch starts, so it is consumed at most once
					// per raise.
					ProfilePresenter.this.preferences.setWithZone(false);
					result = ProfilePresenter.loadActions(ProfilePresenter.this);
				}
				return result;
			}

			public ZoneFlagStep() {
				super(1);
			}
		}
		final Function1 mapper2 = new ZoneFlagStep();
		FlatMapSource tail2 = new FlatMapSource(new ObservableSubscribeOn(preferences.zoneFlagState, SchedulerProvider.io()), mapper2);
		sources[1] = new ObserveOnSource(tail2, SchedulerProvider.main());

		SubscribableSource<UserProfile> profiles = orderRepository.profileFlow();
		SubscribableSource<Project> projects = preferences.observeProject();
		SubscribableSource<Booking> orderPaths = driverRepository.observeBooking();
		ObservableSubscribeOn pageIndexSource = new ObservableSubscribeOn(bonusRepository.pageIndex, SchedulerProvider.io());
		OrderItemFactory factory = OrderItemFactory.INSTANCE;
		// The list order is profile, project, booking, page index, which is the argument order
		// OrderItemFactory casts and passes to the Loaded constructor. Reordering the list breaks
		// those casts.
		List list = Arrays.asList(new SubscribableSource[]{profiles, projects, orderPaths, pageIndexSource});
		CombineFunctionAdapter combiner = new CombineFunctionAdapter(factory);
		CombineLatestSource combined = new CombineLatestSource(list, combiner);
		sources[2] = new ObserveOnSource(combined, SchedulerProvider.main());

		this.actions = FlowKt.shareFlow(FlowKt.mergeArray(sources));

		// Preference key read with a default of false, both for the initial state and again on
		// every Loaded action. When it is true, the promocode item is left out in either mode.
		String aliasKey = "IS_POSSIBLE_FRAUD";

		final class StateReducer extends Lambda implements Function2<State, Action, State> {
			/**
			 * Idle turns loading on and Failed turns it off. Loaded rebuilds every field from
			 * fresh data but keeps the current loading value, so a data update during a switch
			 * does not end the spinner.
			 */
			@Override
			public Object invoke(Object currentState, Object action) {
				State current = (State) currentState;
				State next;
				// 32255 copies every field except loading
				if (Equality.equal(action, Action.Idle.INSTANCE)) {
					next = State.copy(current, null, null, null, 0, 0, false, false, null, null, true, null, false, false, null,
							0.0F, 32255);
				} else if (action instanceof Action.Failed) {
					// loadActions also emits Failed after a successful switch, holding a Success
					// value. So loading ends whether or not the switch failed.
					next = State.copy(current, null, null, null, 0, 0, false, false, null, null, false, null, false, false, null,
							0.0F, 32255);
				} else {
					// Only the three Action subclasses are handled; any other subclass ends in
					// UnreachableStateException.
					if (!(action instanceof Action.Loaded)) {
						throw new UnreachableStateException();
					}
					ProfilePresenter presenter = ProfilePresenter.this;
					Action.Loaded loaded = (Action.Loaded) action;
					// A non-null booking becomes enqueued=true, which disables changing mode. The
					// fraud key is read again here, so a change to it shows on the next Loaded.
					next = presenter.buildState(loaded.profile, loaded.project, loaded.orderPath != null, loaded.bonuses, current.loading,
							presenter.preferences.prefs.getBoolean(aliasKey, false));
				}
				return next;
			}

			public StateReducer() {
				super(2);
			}
		}
		// The initial state is built synchronously from current values with loading false, so the
		// drawer has a full menu before any stream emits. The page index must already hold a
		// value, because it is unboxed through Number.
		this.state = new ReducerStore<State, Action>(buildState(orderRepository.requireProfile(), preferences.getProject(), driverRepository.currentBooking() != null,
		                                                        ((Number) bonusRepository.pageIndex.getValue()).intValue(), false, preferences.prefs.getBoolean(aliasKey, false)), new StateReducer(), this.actions);
	}

	/**
	 * Maps its inputs to a State without side effects. Mode ordinal 0 reads the profile's own name
	 * and avatar, ordinal 1 reads the driver profile, and any other ordinal throws. The driver
	 * branch tolerates a null driverProfile: name, avatar and status fall back to null, and the
	 * rating falls back to 0.
	 */
	public final State buildState(UserProfile profile, Project project, boolean enqueued, int unread, boolean loading, boolean isFraud) {
		String phone = profile.phone;

		String name;
		switch (profile.mode.ordinal()) {
			case 0:
				name = profile.nickname;
				break;
			case 1: {
				DriverProfile driverProfile = profile.driverProfile;
				name = driverProfile != null ? driverProfile.fullName() : null;
				break;
			}
			default:
				throw new UnreachableStateException();
		}

		String avatarUrl;
		switch (profile.mode.ordinal()) {
			case 0:
				avatarUrl = profile.avatarUrl;
				break;
			case 1: {
				DriverProfile driverProfile = profile.driverProfile;
				avatarUrl = driverProfile != null ? driverProfile.avatarUrl : null;
				break;
			}
			default:
				throw new UnreachableStateException();
		}

		// Bonuses and mark come from the profile itself in both modes. They are separate from the
		// unread count that arrives through Loaded.bonuses.
		int bonuses = profile.bonusesCount;
		float mark = profile.mark;
		DriverProfile driverProfile = profile.driverProfile;
		int driverRating = driverProfile != null ? driverProfile.rating : 0;

		// Any link in this chain may be null, and any null link hides bonuses.
		boolean showBonuses = project != null && project.settings != null && project.settings.discountSettings != null
				&& project.settings.discountSettings.enabled;

		UserRole mode = profile.mode;
		// showRating compares the role with DRIVER directly instead of by ordinal.
		boolean showRating = mode == UserRole.DRIVER;

		boolean hasProject = project != null;
		List menuItems;
		switch (mode.ordinal()) {
			case 0: {
				boolean clientPromocodeVisible = project != null && project.settings != null && project.settings.isClientPromocodeVisible;
				// Seven client slots. Slot 3 holds the promocode item only when the fraud key is
				// false and the project shows client promocodes; otherwise it is null.
				DrawerItem[] items = new DrawerItem[7];
				items[0] = new DrawerItem(DrawerItemType.PAYMENT_METHOD, false, hasProject, 2);
				items[1] = new DrawerItem(DrawerItemType.FAVORITE_ADDRESSES, false, hasProject, 2);
				items[2] = new DrawerItem(DrawerItemType.ORDER_HISTORIES, false, hasProject, 2);
				DrawerItem promocode = new DrawerItem(DrawerItemType.PROMOCODE, false, false, 6);
				items[3] = !isFraud && clientPromocodeVisible ? promocode : null;
				// The second argument is true only when unread is above zero: unread 3 gives true,
				// and unread 0 gives false.
				items[4] = new DrawerItem(DrawerItemType.SUPPORT, unread > 0, false, 4);
				items[5] = new DrawerItem(DrawerItemType.SETTINGS, false, false, 6);
				items[6] = new DrawerItem(DrawerItemType.ABOUT_APPLICATION, false, false, 6);
				menuItems = CollectionUtils.listOf(items);
				break;
			}
			case 1: {
				DriverStatus status = driverProfile != null ? driverProfile.state : null;
				boolean driverPromocodeVisible = project != null && project.settings != null && project.settings.isDriverPromocodeVisible;
				// Most driver items need a project and a driver who is on shift.
				boolean available = status == DriverStatus.BUSY || status == DriverStatus.FREE;
				// Example: a FREE driver with a project gives true; a driver who is ON_ORDER, or
				// whose status is null, gives false whatever the project.
				boolean enabled = available && hasProject;
				DrawerItem[] items = new DrawerItem[11];
				items[0] = new DrawerItem(DrawerItemType.UNLIMITS, false, enabled, 2);
				items[1] = new DrawerItem(DrawerItemType.STATISTICS, false, enabled, 2);
				items[2] = new DrawerItem(DrawerItemType.ORDER_HISTORIES, false, enabled, 2);
				// TRAINING ignores the project and stays on unless the driver is ON_ORDER,
				// including when the status is null.
				items[3] = new DrawerItem(DrawerItemType.TRAINING, false, status != DriverStatus.ON_ORDER, 2);
				items[4] = new DrawerItem(DrawerItemType.ADDING_FUNDS, false, enabled, 2);
				DrawerItem promocode = new DrawerItem(DrawerItemType.PROMOCODE, false, enabled, 2);
				items[5] = !isFraud && driverPromocodeVisible ? promocode : null;
				items[6] = new DrawerItem(DrawerItemType.SUPPORT, unread > 0, false, 4);
				items[7] = new DrawerItem(DrawerItemType.NEWS, false, enabled, 2);
				items[8] = new DrawerItem(DrawerItemType.PROMOTION, false, enabled, 2);
				// SETTINGS depends only on the project, not on the driver status.
				items[9] = new DrawerItem(DrawerItemType.SETTINGS, false, hasProject, 2);
				items[10] = new DrawerItem(DrawerItemType.ABOUT_APPLICATION, false, false, 6);
				menuItems = CollectionUtils.listOf(items);
				break;
			}
			default:
				throw new UnreachableStateException();
		}

		ButtonState buttonState;
		switch (profile.mode.ordinal()) {
			case 0:
				// Ordinal 0 offers TO_DRIVER when a driver profile exists and BECOME_DRIVER
				// otherwise; ordinal 1 always offers TO_CLIENT.
				buttonState = profile.driverProfile != null ? ButtonState.TO_DRIVER : ButtonState.BECOME_DRIVER;
				break;
			case 1:
				buttonState = ButtonState.TO_CLIENT;
				break;
			default:
				throw new UnreachableStateException();
		}

		// A present booking blocks changing mode.
		boolean changeModeEnabled = !enqueued;

		boolean profileEnabled;
		switch (mode.ordinal()) {
			case 0:
				profileEnabled = true;
				break;
			case 1: {
				DriverStatus status = driverProfile != null ? driverProfile.state : null;
				// ON_ORDER gives false even when a project is set. A null driverProfile gives a
				// null status, so the project alone decides.
				profileEnabled = status != DriverStatus.ON_ORDER && project != null;
				break;
			}
			default:
				throw new UnreachableStateException();
		}

		return new State(name, phone, avatarUrl, bonuses, driverRating, showBonuses, showRating, menuItems, buttonState, loading, mode,
				changeModeEnabled, profileEnabled, project, mark);
	}

	@Override
	public ReducerStore<State, Action> getStore() {
		return this.state;
	}

	@Override
	public Startable bindDrawer(DrawerView view) {
		return render(view);
	}

	/**
	 * Casts the base class's current state to State for callers that need the snapshot.
	 */
	public static final State getCurrentState(ProfilePresenter presenter) {
		return (State) presenter.getState();
	}

	// Switches the mode (POST changemode): emits Idle first, then the outcome of the switch.
	public static final SubscribableSource loadActions(ProfilePresenter presenter) {
		// Runs the switch on the io dispatcher. On success it emits Failed holding Success(Unit).
		Subscription refresh = presenter.orderRepository.changeMode();
		DispatchedOperation refreshOnIo = new DispatchedOperation(refresh, SchedulerProvider.io());
		Action.Failed done = new Action.Failed(new Outcome.Success<>(UnitValue.INSTANCE));
		// Idle comes first, so loading turns on before the switch runs. Errors pass through
		// ErrorToFailedMapper and do not end the stream.
		return FlowKt.startWith(FlowKt.catchErrors(Rx.andThen(refreshOnIo, new JustSource(done)), ErrorToFailedMapper.INSTANCE),
				Action.Idle.INSTANCE);
	}

	/**
	 * Base of the three actions the reducer accepts. The marker constructor only delegates to the
	 * no-argument one.
	 */
	public abstract static class Action {
		public Action() {
		}

		public Action(DefaultConstructorMarker marker) {
			this();
		}

		public static final class Failed extends Action {
			/**
			 * Holds either the error from the switch or Success(Unit). The reducer checks only the
			 * action's type and never reads this value.
			 */
			public final Outcome<Throwable, UnitValue> error;

			public Failed(Outcome<? extends Throwable, UnitValue> error) {
				super(null);
				// The unchecked cast lets one field type hold both outcome variants.
				this.error = (Outcome<Throwable, UnitValue>) error;
			}
		}

		public static final class Loaded extends Action {
			/**
			 * Only whether this is null matters: the reducer maps a non-null value to enqueued.
			 */
			public final Booking orderPath;
			public final UserProfile profile;
			/**
			 * Page index from the bonus repository. buildState uses it as the unread count for
			 * SUPPORT, not as the bonus count shown.
			 */
			public final int bonuses;
			public final Project project;

			public Loaded(UserProfile profile, Project project, Booking orderPath, int bonuses) {
				super(null);
				this.profile = profile;
				this.project = project;
				this.orderPath = orderPath;
				this.bonuses = bonuses;
			}
		}

		public static final class Idle extends Action {
			/**
			 * Single shared instance, which the reducer matches with Equality.equal against
			 * INSTANCE.
			 */
			public static final Idle INSTANCE = new Idle();

			public Idle() {
				super(null);
			}
		}
	}
}
