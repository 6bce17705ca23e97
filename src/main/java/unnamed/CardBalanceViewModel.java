/*
 * Backs a card-balance screen with a ReducerStore. The constructor merges a one-off balance
 * request, button-triggered URL loading and payment-method updates into one action stream. The
 * store folds that stream with CardBalanceReducer, starting from a State built from the profile
 * phone's digits, the cached payment methods, a card-allowed flag and the repository's project.
 * onBind subscribes each view click, debounced by 500 ms, to its handler and routes stream actions
 * to SubmitHandler. Every subscription goes into the caller's CompositeDisposable, so disposing it
 * ends them all.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class CardBalanceViewModel extends BaseViewModel {
    public final TaskQueue2 dataSource;
    public final ClientSession config;
    public final AppSettings projectRepository;
    public final CardRepository cardRepository;
    public final SubscribableSource<Action> actions;
    /**
     * Assigned last in the constructor because its construction reads this.actions, which must
     * already be set.
     */
    public final ReducerStore<State, Action> store;

    /**
     * appConfig is read only during construction and is not kept in a field.
     */
    public CardBalanceViewModel(TaskQueue2 dataSource, ClientSession config, AppSettings projectRepository, CardRepository cardRepository, ProfileStore appConfig) {
        this.dataSource = dataSource;
        this.config = config;
        this.projectRepository = projectRepository;
        this.cardRepository = cardRepository;

        // Merges three sources on the io scheduler: a one-off balance call whose errors become
        // actions via BalanceErrorMapper, the CKassa button's clicks debounced by 500 ms driving CkassaUrlLoader,
        // and payment method updates. They are delivered on the main thread, where the store's
        // reducer runs, and shared between the store and the submit handler in bind.
        this.actions = FlowKt.share(new ObserveOnWrapper(
                FlowKt.merge(new SubscribableSource[]{
                        new ScheduledObservable(
                                FlowKt.onErrorReturn(
                                        new SingleAsSource(
                                                new MappedSingle(
                                                        new MappedSingle(
                                                                new MappedSingle(
                                                                        ModelMappersKt.toDataFlow(
                                                                                config.builder,
                                                                                BalanceCallFactory.INSTANCE
                                                                        ),
                                                                        new ConfigMapper(config)
                                                                ),
                                                                BalanceResponseMapper.INSTANCE
                                                        ),
                                                        FloatValueMapper.INSTANCE
                                                )
                                        ),
                                        BalanceErrorMapper.INSTANCE
                                ),
                                SchedulerProvider.io()
                        ),
                        new ScheduledObservable(
                                new TransformedSource(
                                        Rx.debounce(
                                                addBinding(
                                                        ClickCloseMapper.INSTANCE
                                                ),
                                                500
                                        ),
                                        new CkassaUrlLoader(this)
                                ),
                                SchedulerProvider.io()
                        ),
                        new ScheduledObservable(
                                new SubscribeOnWrapper(
                                        this.cardRepository.observePaymentMethods(),
                                        PaymentMethodsMapper.INSTANCE
                                ),
                                SchedulerProvider.io()
                        )
                }), SchedulerProvider.main())
        );

        String strNum = null;
        // Keeps only digit characters of the phone, so "+1 (555) 010-2030" becomes "15550102030".
        // Character.isDigit also accepts non-ASCII Unicode digits.
        String s = appConfig.requireProfile().phone;
        StringBuilder sb = new StringBuilder();
        for (int i = 0, end = s.length(); i < end; i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        strNum = sb.toString();

        // Read once to seed the initial state. Afterwards the reducer replaces the list only on a
        // PaymentMethodsLoaded action.
        List<PaymentMethod> paymentMethods = this.cardRepository.getPaymentMethods();

        // project may be null, and the following check treats null at any level as allowing cards.
        Project project = appConfig.requireProfile().settings.project;

        // A card can be added unless the project settings list payment types without CARD
        boolean isAddableCard = project == null
                || project.settings == null
                || project.settings.paymentTypes == null
                || project.settings.paymentTypes.contains(PaymentType.CARD);

        // The initial state starts with balance 0 and loading false until actions arrive.
        this.store = new ReducerStore<>(
                new State(
                        0,
                        strNum,
                        false,
                        paymentMethods,
                        isAddableCard,
                        this.projectRepository.getProject()
                ),
                CardBalanceReducer.INSTANCE,
                this.actions
        );
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    /**
     * Registers seven subscriptions, each added to the given disposable. Six are 500 ms debounced
     * view clicks, and one reads the shared action stream.
     */
    @Override
    public void onBind(StateView view, CompositeDisposable disposable) {
        // The view must be a CardBalanceView or this cast throws ClassCastException.
        CardBalanceView paymentView = (CardBalanceView) view;

        // The same SwitchAction class is built with indexes 0, 1 and 2 over this view model.
        // Cancel uses index 3 over the view instead.
        disposable.add(
                Rx.subscribeWith(
                        Rx.debounce(paymentView.clickSubmit(), 500),
                        false,
                        null,
                        null,
                        null,
                        new SwitchAction(0, this),
                        15
                )
        );

        disposable.add(
                Rx.subscribeWith(
                        Rx.debounce(paymentView.clickNext(), 500),
                        false,
                        null,
                        null,
                        null,
                        new SwitchAction(1, this),
                        15
                )
        );

        // Routes the shared actions through UrlLoadedFilter and UrlLoadedCast2 to SubmitHandler,
        // which also holds the view.
        disposable.add(
                Rx.subscribeWith(
                        new SubscribeOnWrapper(
                                new SafeSource(this.actions, UrlLoadedFilter.INSTANCE),
                                UrlLoadedCast2.INSTANCE
                        ),
                        false,
                        null,
                        null,
                        null,
                        new SubmitHandler(this, paymentView),
                        15
                )
        );

        disposable.add(
                Rx.subscribeWith(
                        Rx.debounce(paymentView.clickConfirm(), 500),
                        false,
                        null,
                        null,
                        null,
                        new SwitchAction(2, this),
                        15
                )
        );

        // Retry and back both use BalanceReplenishAction, with indexes 0 and 1, and each receives
        // both the view model and the view.
        disposable.add(
                Rx.subscribeWith(
                        Rx.debounce(paymentView.clickRetry(), 500),
                        false,
                        null,
                        null,
                        null,
                        new BalanceReplenishAction(0, this, paymentView),
                        15
                )
        );

        disposable.add(
                Rx.subscribeWith(
                        Rx.debounce(paymentView.clickCancel(), 500),
                        false,
                        null,
                        null,
                        null,
                        new SwitchAction(3, paymentView),
                        15
                )
        );

        disposable.add(
                Rx.subscribeWith(
                        Rx.debounce(paymentView.clickBack(), 500),
                        false,
                        null,
                        null,
                        null,
                        new BalanceReplenishAction(1, this, paymentView),
                        15
                )
        );
    }

    /**
     * Immutable snapshot of the screen. The reducer never mutates a State; it builds a new one
     * through copy.
     */
    public static final class State {

        public final int balance;
        public final String accountNumber;
        public final boolean loading;
        public final List<PaymentMethod> paymentMethods;
        public final boolean isCardAddable;
        public final Project project;

        /**
         * The list is stored by reference and narrowed by an unchecked cast; no copy is made.
         */
        public State(int balance, String accountNumber, boolean loading, List<? extends PaymentMethod> paymentMethods, boolean isCardAddable, Project project) {
            this.balance = balance;
            this.accountNumber = accountNumber;
            this.loading = loading;
            this.paymentMethods = (List<PaymentMethod>) paymentMethods;
            this.isCardAddable = isCardAddable;
            this.project = project;
        }

        /**
         * Copies the state; each set bit of the mask keeps the matching current value.
         */
        public static State copy(State state, int balance, String accountNumber, boolean loading, List paymentMethods, boolean isCardAddable, Project project, int mask) {
            // Example with mask 59 (binary 111011): bits 1, 2, 8, 0x10 and 0x20 are set, so those
            // fields keep their current values. Bit 4 is clear, so only the passed loading value
            // is applied.
            int newBalance = (mask & 1) != 0 ? state.balance : balance;
            // With bit 2 clear the passed accountNumber is used, and the same
            // holds for project with bit 0x20.
            String newAccountNumber = (mask & 2) != 0 ? state.accountNumber : accountNumber;
            // Bit 4 governs loading, 8 the payment list and 0x10 the card flag. A clear bit takes
            // the argument even when that argument is null or false.
            boolean newLoading = (mask & 4) != 0 ? state.loading : loading;
            List newPaymentMethods = (mask & 8) != 0 ? state.paymentMethods : paymentMethods;
            boolean newCardAddable = (mask & 0x10) != 0 ? state.isCardAddable : isCardAddable;
            Project newProject = (mask & 0x20) != 0 ? state.project : project;
            return new State(newBalance, newAccountNumber, newLoading, newPaymentMethods, newCardAddable, newProject);
        }

        /**
         * Compares all six fields, matching the fields hashCode mixes, so equal states hash
         * equally.
         */
        public boolean equals(Object that) {
            if (this != that) {
                if (that instanceof State) {
                    State thatState = (State) that;
                    if (this.balance == thatState.balance && Equality.areEqual(this.accountNumber, thatState.accountNumber) && this.loading == thatState.loading && Equality.areEqual(this.paymentMethods, thatState.paymentMethods) && this.isCardAddable == thatState.isCardAddable && Equality.areEqual(this.project, thatState.project)) {
                        return true;
                    } else {
                        return false;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31; booleans count as 1 or 0
            // and nulls as 0. For balance 2 with every other field null or false, the result is
            // 2·31⁵ = 57258302. Large values wrap on int overflow.
            int result1 = this.balance * 31;
            String number = this.accountNumber;
            int result2 = 31 * (result1 + (number != null ? number.hashCode() : 0));
            boolean flag = this.loading;
            result1 = 31 * (result2 + (flag ? 1 : 0));
            List<PaymentMethod> methods = this.paymentMethods;
            result2 = 31 * (result1 + (methods != null ? methods.hashCode() : 0));
            flag = this.isCardAddable;
            result1 = 31 * (result2 + (flag ? 1 : 0));
            Project currentProject = this.project;
            return result1 + (currentProject != null ? currentProject.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Lists every field by name for logging.
            return TextUtils2.newBuilder("State(balance=").append(this.balance).append(", accountNumber=").append(this.accountNumber).append(", loading=").append(this.loading).append(", paymentMethods=").append(this.paymentMethods).append(", isCardAddable=").append(this.isCardAddable).append(", project=").append(this.project).append(")").toString();
        }
    }

    /**
     * Base of the inputs the reducer accepts. Any other subclass reaching the reducer makes it
     * throw UnreachableStateException.
     */
    public static abstract class Action {
        public Action() {
        }

        /**
         * Carries a loaded URL. The reducer only clears loading for it, and the stream routed to
         * SubmitHandler in onBind reads it too.
         */
        public static final class UrlLoadedAction extends Action {
            public final String url;

            public UrlLoadedAction(String url) {
                // null cannot match the no-argument constructor, so this call resolves to the
                // DefaultConstructorMarker constructor.
                super(null);
                this.url = url;
            }

            public boolean equals(Object that) {
                if (this != that) {
                    if (that instanceof UrlLoadedAction) {
                        UrlLoadedAction thatAction = (UrlLoadedAction) that;
                        if (Equality.areEqual(this.url, thatAction.url)) {
                            return true;
                        }
                    }
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                return this.url != null ? this.url.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.appendTwo(TextUtils2.newBuilder("UrlLoaded(url="), this.url, ")");
            }
        }

        /**
         * Declares no equals or hashCode, so two instances with equal lists are not equal.
         */
        public static final class PaymentMethodsLoaded extends Action {
            public final List<PaymentMethod> paymentMethods;

            public PaymentMethodsLoaded(List<? extends PaymentMethod> paymentMethods) {
                super(null);
                this.paymentMethods = (List<PaymentMethod>) paymentMethods;
            }
        }

        public static final class LoadingAction extends Action {

            /**
             * Shared instance the reducer compares actions against. The class declares no equals
             * of its own.
             */
            public static final LoadingAction INSTANCE = new LoadingAction();

            public LoadingAction() {
                super(null);
            }
        }

        /**
         * Wraps the balance outcome. Only a Local value changes the state; a Remote value is
         * ignored by the reducer.
         */
        public static final class BalanceLoaded extends Action {
            public final Either<Throwable, Float> either;

            public BalanceLoaded(Either<? extends Throwable, Float> either) {
                super(null);
                this.either = (Either<Throwable, Float>) either;
            }

            public boolean equals(Object that) {
                if (this != that) {
                    if (that instanceof BalanceLoaded) {
                        BalanceLoaded thatLoaded = (BalanceLoaded) that;
                        if (Equality.areEqual(this.either, thatLoaded.either)) {
                            return true;
                        }
                    }
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                return this.either != null ? this.either.hashCode() : 0;
            }

            @Override
            public String toString() {
                // The text label differs from the class name.
                return TextUtils2.newBuilder("GetBalanceCentralBoxOffice(either=").append(this.either).append(")").toString();
            }
        }

        /**
         * Carries an error. The reducer reads only its type and clears loading.
         */
        public static final class Failed extends Action {
            public final Throwable error;

            public Failed(Throwable error) {
                super(null);
                this.error = error;
            }

            public boolean equals(Object that) {
                if (this != that) {
                    if (that instanceof Failed) {
                        Failed thatFailed = (Failed) that;
                        if (Equality.areEqual(this.error, thatFailed.error)) {
                            return true;
                        }
                    }
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                return this.error != null ? this.error.hashCode() : 0;
            }

            @Override
            public String toString() {
                // Printed as Error(...), not under the class name.
                return TextUtils2.newBuilder("Error(error=").append(this.error).append(")").toString();
            }
        }

        /**
         * Target of every subclass's super(null) call.
         */
        public Action(DefaultConstructorMarker markerInteger) {
        }
    }
}
