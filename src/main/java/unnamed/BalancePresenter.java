/*
 * View model that turns the user profile into a State of balance, rating and currency symbol, and
 * keeps that state current. The ReducerStore starts from the profile given by requireProfile.
 * After that, each profile emitted by profileFlow is wrapped as a ProfileLoaded action, observed
 * on the main scheduler and reduced by replacing the state with toState of that profile. Two view
 * event streams are also bound: the first enqueues a MyPurchasesFragment on the event channel and
 * the second clears the channel. Both subscriptions are kept in disposables.
 */
package unnamed;

public final class BalancePresenter extends BaseViewModel<BalancePresenter.State, BalancePresenter.Action, UnlimitsView> {

    /**
     * Holds the current State; getStore returns it.
     */
    public final ReducerStore<State, Action> state;

    public final EventChannel source;

    public BalancePresenter(ProfileStore store, EventChannel source) {
        this.source = source;
        this.state = new ReducerStore<>(
                toState(store.requireProfile()),
                (prevState, action) -> {
                    if (action instanceof Action.ProfileLoaded) {
                        return toState(((Action.ProfileLoaded) action).profile);
                    }
                    // The reducer handles only ProfileLoaded, and any other Action that reaches it
                    // throws UnreachableStateException, so a new Action subclass needs its own
                    // branch here.
                    throw new UnreachableStateException();
                },
                new ObserveOnSource(new SubscribeOnWrapper(
                        store.profileFlow(),
                        profile -> new Action.ProfileLoaded((UserProfile) profile)
                ), Schedulers.main())
        );

        disposables.add(
                AsyncUtils.subscribe(
                        addBinding(v -> ((UnlimitsView) v).getFirstEvents()),
                        false, null, null, null,
                        unit -> {
                            // Each event from the first stream enqueues a new MyPurchasesFragment;
                            // the callback returns UnitValue.INSTANCE as its required result.
                            this.source.enqueue(new MyPurchasesFragment());
                            return UnitValue.INSTANCE;
                        }, 15
                )
        );

        disposables.add(
                AsyncUtils.subscribe(
                        addBinding(v -> ((UnlimitsView) v).getSecondEvents()),
                        false, null, null, null,
                        unit -> {
                            // Each event from the second stream empties the event channel.
                            this.source.clear();
                            return UnitValue.INSTANCE;
                        }, 15
                )
        );
    }


    @Override
    public ReducerStore<State, Action> getStore() {
        return this.state;
    }

    public final State toState(UserProfile user) {
        Float balance;
        // When the project sets needDiv, the stored balance is divided by 100, so a stored 12345
        // becomes 123.45; otherwise it is converted to float unchanged.
        if (user.settings.project != null && user.settings.project.needDiv) {
            balance = user.driverProfile != null ? user.driverProfile.balance / 100f : null;
        } else {
            balance = user.driverProfile != null ? (float) user.driverProfile.balance : null;
        }
        // A missing driver profile gives a null balance, which falls back to 0, just as rating
        // stays 0.
        float balance2 = balance != null ? balance.floatValue() : 0;

        int rating = 0;
        if (user.driverProfile != null) {
            rating = user.driverProfile.rating;
        }

        // The currency symbol comes from the project and falls back to ₽ when either the project
        // or its symbol is null.
        String currency;
        if (user.settings.project != null) {
            currency = user.settings.project.currencySymbol;
            if (currency == null) currency = "₽";
        } else {
            currency = "₽";
        }
        return new State(balance2, rating, currency);
    }


    /**
     * Immutable snapshot that the view renders. equals compares balance with Float.compare, so NaN
     * equals NaN while 0.0 and -0.0 differ, which matches the floatToIntBits hash.
     */
    public static final class State {

        // region Constructors
        public State(float balance, int rating, String currency) {
            this.balance = balance;
            this.rating = rating;
            this.currency = currency;
        }
        // endregion

        public final float balance;
        public final int rating;
        public final String currency;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof State) {
                    State that = (State) other;
                    if (Float.compare(this.balance, that.balance) == 0 && this.rating == that.rating && Equality.equal(this.currency, that.currency)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines balance bits, rating and currency with multiplier 31; a null currency
            // counts as 0.
            return (Float.floatToIntBits(this.balance) * 31 + this.rating) * 31 + (this.currency != null ? this.currency.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "State(balance=" + this.balance + ", rating=" + this.rating + ", currency=" + this.currency + ")";
        }
    }


    /**
     * Actions fed to the reducer; ProfileLoaded carries a freshly emitted profile.
     */
    public static abstract class Action {

        // region Constructors
        public Action() {
        }
        // endregion

        public static final class ProfileLoaded extends Action {

            // region Constructors
            public ProfileLoaded(UserProfile profile) {
                super();
                this.profile = profile;
            }
            // endregion

            public final UserProfile profile;
        }
    }

}
