/*
 * View model for the promo code screen. It picks a project, builds an initial state from the
 * user's role, and wires view clicks to actions. The project comes from app settings or, when that
 * is absent, the first locally stored project, and the project's discount settings supply the
 * limit that is shown. A client gets the client bonus limit and their own promo code. A driver
 * gets the driver ruble limit and the driver profile name, with their own code as the fallback.
 * The store is given a reducer that returns the state unchanged and an empty event source, so the
 * state stays as the constructor built it.
 */
package unnamed;

public final class PromocodeViewModel extends BaseViewModel {
    public final Project project;
    public final DiscountSettings projectSettings;
    public final ReducerStore store;

    public final TaskQueue2 taskQueue;

    public PromocodeViewModel(ProfileStore profileStore, AppSettings appSettings, OrderRepository localConfigStore, TaskQueue2 taskQueue) {
        PromocodeState initialState;
        this.taskQueue = taskQueue;
        Project matchingProject = appSettings.getProject();
        if (matchingProject == null) {
            // Falls back to the first locally stored project when app settings report none.
            matchingProject = CollectionUtils.firstOrNull(localConfigStore.projects);
        }
        this.project = matchingProject;
        this.projectSettings = matchingProject.settings.discountSettings;
        UserProfile requireProfile = profileStore.requireProfile();
        // Ordinal 0 is treated as a client and 1 as a driver; any other ordinal throws.
        int ordinal = requireProfile.mode.ordinal();
        if (ordinal == 0) {
            UserProfile.UserRole userRole = UserProfile.UserRole.CLIENT;
            int maxBonuses = this.projectSettings.clientMaxBonusesCount;
            String promocode = requireProfile.myPromocode;
            initialState = new PromocodeState(userRole, maxBonuses, promocode, this.project);
        } else if (ordinal == 1) {
            UserProfile.UserRole userRole2 = UserProfile.UserRole.DRIVER;
            int maxRubles = this.projectSettings.driverMaxRublesCount;
            DriverProfile displayConfig = requireProfile.driverProfile;
            // The driver profile name is used when both the profile and the name exist; otherwise
            // the user's own promo code is used.
            String driverPromocode = displayConfig == null ? null : displayConfig.name;
            if (driverPromocode == null) {
                driverPromocode = requireProfile.myPromocode;
            }
            initialState = new PromocodeState(userRole2, maxRubles, driverPromocode, this.project);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        this.store = new ReducerStore<>(initialState, PromocodeStateReducer.INSTANCE, EmptySource.EMPTY);
    }

    @Override
    public ReducerStore getStore() {
        return this.store;
    }

    @Override
    public void onBind(StateView stateView, CompositeDisposable compositeDisposable) {
        PromocodeShareView promocodeView = (PromocodeShareView) stateView;
        // Every subscription is added to the composite, so disposing the composite stops all click
        // handling for this view.
        compositeDisposable.addChild(Rx.subscribeWithDefaults(promocodeView.toolbarClicks(), false, null, null, null, new PromocodeClickHandler(this), 15));
        // The first SwitchingAction argument picks the action: 0 for the terms, 1 for copy and 2
        // for share.
        compositeDisposable.addChild(Rx.subscribeWithDefaults(promocodeView.navigationClicks(), false, null, null, null, new SwitchingAction(0, this, promocodeView), 15));
        compositeDisposable.addChild(Rx.subscribeWithDefaults(promocodeView.buttonClickState(), false, null, null, null, new SwitchingAction(1, this, promocodeView), 15));
        // The share clicks are cast to Observable so that they can be tagged below before they
        // reach the share action.
        Observable<UnitValue> shareClicks = (Observable<UnitValue>) promocodeView.shareButtonClicks();
        StringBuilder builder = TextUtils2.newBuilder("Промокод (");
        // The role is read from the store state at bind time to build the share tag; for a driver
        // the tag becomes "Промокод (Водитель-Поделиться)".
        int ordinal = ((PromocodeState) getStore().getState()).mode.ordinal();
        String roleName;
        if (ordinal == 0) {
            roleName = "Клиент";
        } else if (ordinal == 1) {
            roleName = "Водитель";
        } else {
            // Roles other than client and driver throw, matching the constructor's branches.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        compositeDisposable.addChild(Rx.subscribeWithDefaults(TaxiUtils.mapFlowWithTag(shareClicks, TextUtils2.appendTwo(builder, roleName, "-Поделиться)"), null, 2), false, null, null, null, new SwitchingAction(2, this, promocodeView), 15));
    }

    /**
     * Static accessor that casts the generic state to PromocodeState.
     */
    public static final PromocodeState stateOf(PromocodeViewModel promocodeViewModel) {
        return (PromocodeState) promocodeViewModel.getState();
    }

    /**
     * An immutable screen state with value equality over role, limit, promo code and project.
     */
    public static final class PromocodeState {
        public final UserProfile.UserRole mode;
        public final Project project;
        public final String promocode;
        public final int maxBonuses;

        public PromocodeState(UserProfile.UserRole userRole, int maxBonuses, String promocode, Project project) {
            this.mode = userRole;
            this.maxBonuses = maxBonuses;
            this.promocode = promocode;
            this.project = project;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Two states are equal only when all four fields match, with null-tolerant checks
                // for the object fields.
                return (obj instanceof PromocodeState) && Equality.equal(this.mode, ((PromocodeState) obj).mode) && this.maxBonuses == ((PromocodeState) obj).maxBonuses && Equality.equal(this.promocode, ((PromocodeState) obj).promocode) && Equality.equal(this.project, ((PromocodeState) obj).project);
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = this.mode == null ? 0 : this.mode.hashCode();
            int hashCode2 = this.promocode != null ? this.promocode.hashCode() : 0;
            Project project = this.project;
            // Null fields hash as 0 and each step multiplies by 31; for example, with all object
            // fields null and maxBonuses 5, the hash is ((0*31+5)*31+0)*31+0 = 4805.
            return (((((hashCode * 31) + this.maxBonuses) * 31) + hashCode2) * 31) + (project != null ? project.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder newBuilder = TextUtils2.newBuilder("State(mode=");
            newBuilder.append(this.mode);
            newBuilder.append(", maxBonuses=");
            newBuilder.append(this.maxBonuses);
            newBuilder.append(", promocode=");
            newBuilder.append(this.promocode);
            newBuilder.append(", project=");
            newBuilder.append(this.project);
            newBuilder.append(')');
            return newBuilder.toString();
        }
    }
}
