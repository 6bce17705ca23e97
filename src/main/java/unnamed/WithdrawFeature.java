/*
 * Holds a withdraw screen's state, an enabled flag and an unread message count, updated by
 * WithdrawReducer from two merged streams. The page index stream is read on the io scheduler and
 * the profile stream is reduced to distinct values. Both are mapped to actions and observed on the
 * main scheduler. Three debounced view streams drive routing: balance clears the router, withdraw
 * enqueues IssuesFragment, and a status picks a destination fragment.
 */
package unnamed;

public final class WithdrawFeature extends BaseViewModel<WithdrawFeature.WithdrawState, WithdrawFeature.WithdrawAction, WithdrawApi> {

    public static final class WithdrawState {

        public final boolean withdrawEnabled;

        public final int countOfUnreadMessages;

        public WithdrawState(boolean withdrawEnabled, int countOfUnreadMessages) {
            this.withdrawEnabled = withdrawEnabled;
            this.countOfUnreadMessages = countOfUnreadMessages;
        }

        // Bits in mask pick which values fall back to their defaults.
        public WithdrawState(boolean withdrawEnabled, int countOfUnreadMessages, int mask) {
            // Example: mask 3 gives (false, 0) whatever is passed, and mask 2 keeps the passed
            // flag but sets the count to 0.
            boolean enabled = (mask & 1) != 0 ? false : withdrawEnabled;
            int count = (mask & 2) != 0 ? 0 : countOfUnreadMessages;
            this.withdrawEnabled = enabled;
            this.countOfUnreadMessages = count;
        }

        public WithdrawState() {
            // Equivalent to new WithdrawState(false, 0).
            this(false, 0, 3);
        }

        @Override
        public String toString() {
            return TextUtils2.appendIntAndString(TextUtils2.newBuilder("State(withdrawEnabled=").append(withdrawEnabled)
                .append(", countOfUnreadMessages="), countOfUnreadMessages, ")");
        }

        @Override
        public int hashCode() {
            // Flag as 1 or 0, times 31, plus the count; e.g. (true, 4) hashes to 35.
            int result = withdrawEnabled ? 1 : 0;
            result = result * 31 + countOfUnreadMessages;
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof WithdrawState)) return false;
            WithdrawState other1 = (WithdrawState) other;
            if (withdrawEnabled != other1.withdrawEnabled) return false;
            if (countOfUnreadMessages != other1.countOfUnreadMessages) return false;
            return true;
        }
    }

    public static abstract class WithdrawAction {

        public WithdrawAction() {
        }

        public WithdrawAction(ConstructorMarker marker) {
        }

        public static final class EnabledUpdate extends WithdrawAction {

            public final boolean enabled;

            public EnabledUpdate(boolean enabled) {
                super(null);
                this.enabled = enabled;
            }

        }

        public static final class CountUpdate extends WithdrawAction {

            public final int count;

            public CountUpdate(int count) {
                super(null);
                this.count = count;
            }

        }
    }

    public final HistoryMapper client;

    public final ProfileStore wallet;

    public final TaskQueue2 router;

    public final ReducerStore<WithdrawState, WithdrawAction> store;

    public WithdrawFeature(
        HistoryMapper client,
        ProfileStore wallet,
        TaskQueue2 router
    ) {
        this.client = client;
        this.wallet = wallet;
        this.router = router;
        // Starts from (false, 0) via mask 3, before either stream has emitted.
        this.store = new ReducerStore(new WithdrawState(false, 0, 3), WithdrawReducer.INSTANCE, FlowKt.mergeArray(new SubscribableSource[]{
            new ObserveOnWrapper(new MapSource(new ScheduledObservable(client.pageIndex, SchedulerProvider.io()), PageIndexMapper.INSTANCE), SchedulerProvider.main()),
            new ObserveOnWrapper(new MapSource(FlowOperatorsKt.collectDistinct$default(new MapSource(wallet.profileFlow(), UserProfileMapper.INSTANCE), null, 1), CountMapper.INSTANCE), SchedulerProvider.main())
        }));
        // Each of the three view bindings below waits for 500 ms of quiet, so rapid repeated taps
        // yield one navigation.
        disposables.add(Rx.subscribe(
            Rx.debounce(addBinding(WithdrawSource.BALANCE_SOURCE), 500),
            false,
            null,
            null,
            null,
            any -> {
                this.router.clear();
                return UnitValue.INSTANCE;
            },
            15
        ));
        disposables.add(Rx.subscribe(
            Rx.debounce(addBinding(WithdrawSource.WITHDRAW_SOURCE), 500),
            false,
            null,
            null,
            null,
            any -> {
                this.router.enqueue(new IssuesFragment());
                return UnitValue.INSTANCE;
            },
            15
        ));
        disposables.add(Rx.subscribe(
            Rx.debounce(addBinding(WithdrawStatusSource.INSTANCE), 500),
            false,
            null,
            null,
            null,
            status -> {
                OrderKind withdrawStatus = (OrderKind) status;
                // Routing depends on declaration order: 0 goes to orders history, 1 to 3 to
                // support chat carrying the status, and 4 to WithdrawFragment. Reordering the
                // OrderKind constants changes where each status leads. Any other ordinal
                // throws.
                int ordinal = withdrawStatus.ordinal();
                BaseFragment fragment;
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        if (ordinal != 4) {
                            throw new UnreachableStateException();
                        }
                        fragment = new WithdrawFragment();
                    } else {
                        // The status travels inside HistoryKind.Trouble so the chat receives it.
                        fragment = SupportChatFragment.Companion.newInstance(
                            new HistoryKind.Trouble(withdrawStatus), null, -1
                        );
                    }
                } else {
                    fragment = new OrdersHistoryFragment();
                }
                // Exactly one fragment is enqueued per status event.
                this.router.enqueue(fragment);
                return UnitValue.INSTANCE;
            },
            15
        ));
    }

    @Override
    public ReducerStore<WithdrawState, WithdrawAction> getStore() {
        return store;
    }
}
