/*
 * Runs the payment-method settings screen as a reducer store. The constructor merges seven action
 * sources into stateFlow, builds an initial CardBindingState from the card and booking
 * repositories, and hands both, with a local Reducer, to a ReducerStore. The Reducer copies the
 * previous state with a bit mask that keeps the fields an action does not touch, and it throws for
 * any action subtype it does not know. buildItems turns payment methods into list rows and is
 * shared by the initial state and three reductions. onBind pushes a refresh and adds five
 * subscriptions for view events and stream actions to the passed CompositeDisposable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/* Логика экрана привязки карт */
public final class PaymentSettingsViewModel extends BaseViewModel<PaymentSettingsViewModel.CardBindingState, PaymentSettingsViewModel.CardBindingAction, OrdersView> {

    public final CardRepository repository;

    /**
     * Supplies the payment method list and its observable, the selected method, and the cardsState
     * and paymentMethodState streams. The list is also read synchronously for the initial state.
     */
    public final CardRepository cardSource;

    /**
     * A non-null current booking disables every row built by buildItems and hides the edit toggle
     * in the initial state.
     */
    public final BookingRepository accountSource;

    public final EventChannel config;

    /**
     * Its settings decide isCardAddable. A null project, null settings or a null type set counts
     * as cards allowed.
     */
    public final Project paymentData;

    /**
     * Each Unit pushed here enters the refresh branch of stateFlow alongside refresh intents and
     * is flat-mapped through SessionTokenMapper. The constructor pushes one, and every onBind
     * pushes another.
     */
    public final EventSubject<kotlin.Unit> refreshTrigger = EventRelay.create();

    /**
     * Merges seven branches: loaded payment methods mapped by PaymentMethodsLoadedMapper; refresh
     * triggers through SessionTokenMapper; edit intents mapped by EditIntentMapper; delete intents
     * throttled to one per 500 and loaded by DeleteCardLoader; the booking combined with
     * cardsState by AccountCardsCombiner; link intents throttled to one per 500 and loaded by
     * CardLinkLoader; and paymentMethodState mapped by SelectedMethodMapper. Every branch except
     * the edit one is delivered on the main scheduler, and the cardsState and paymentMethodState
     * inputs are first moved to the background scheduler.
     */
    public final Observable<PaymentSettingsViewModel.CardBindingAction> stateFlow;

    /**
     * Created last in the constructor because it needs both the initial state and stateFlow.
     */
    public final ReducerStore<PaymentSettingsViewModel.CardBindingState, PaymentSettingsViewModel.CardBindingAction> store;

    public PaymentSettingsViewModel(CardRepository repository, CardRepository cardSource, BookingRepository accountSource, EventChannel config, Project paymentData) {
        this.repository = repository;
        this.cardSource = cardSource;
        this.accountSource = accountSource;
        this.config = config;
        this.paymentData = paymentData;

        // все источники действий объединяются в один общий поток
        this.stateFlow = FlowKt.shareFlow(FlowKt.mergeArray(new Observable[]{
                new ObserveOnSource(
                        new MapSource(cardSource.observePaymentMethods(), PaymentMethodsLoadedMapper.INSTANCE),
                        SchedulerProvider.main()
                ),

                new ObserveOnSource(
                        new FlatMapSource(
                                FlowKt.mergeArray(refreshTrigger, addBinding(RefreshIntentFilter.INSTANCE)),
                                new SessionTokenMapper(this)
                        ),
                        SchedulerProvider.main()
                ),

                new MapSource(addBinding(EditIntentFilter.INSTANCE), EditIntentMapper.INSTANCE),

                new ObserveOnSource(
                        new FlatMapSource(
                                Rx.throttle(addBinding(DeleteIntentFilter.INSTANCE), 500L),
                                new DeleteCardLoader(this)
                        ),
                        SchedulerProvider.main()
                ),

                new ObserveOnSource(
                        AsyncUtils.combine(
                                accountSource.observeBooking(),
                                new ObserveOnSource(cardSource.cardsState, SchedulerProvider.background()),
                                AccountCardsCombiner.INSTANCE
                        ),
                        SchedulerProvider.main()
                ),

                new ObserveOnSource(
                        new FlatMapSource(
                                Rx.throttle(addBinding(LinkIntentFilter.INSTANCE), 500L),
                                new CardLinkLoader(this)
                        ),
                        SchedulerProvider.main()
                ),

                new ObserveOnSource(
                        new MapSource(
                                new ObserveOnSource(cardSource.paymentMethodState, SchedulerProvider.background()),
                                SelectedMethodMapper.INSTANCE
                        ),
                        SchedulerProvider.main()
                )
        }));

        // Reduces each action to a new state through CardBindingState.copy. The mask names the
        // fields kept from the old state, so each reduction below rewrites only the fields whose
        // bits are clear. Unknown action subtypes reach the final throw.
        final class Reducer extends LambdaBase implements Function2<CardBindingState, CardBindingAction, CardBindingState> {
            @Override
            public Object invoke(Object state, Object action) {
                // Untyped entry point required by Function2. The casts fail for anything that is
                // not a state and an action.
                return invoke((CardBindingState) state, (CardBindingAction) action);
            }

            public CardBindingState invoke(
                    CardBindingState state,
                    CardBindingAction action
            ) {
                // Confirm flips editMode and rebuilds the rows from the current ones with mask 118
                // (bits 2, 4, 16, 32, 64), so only editMode and paymentMethods change.
                if (Equality.areEqual(action, CardBindingAction.Confirm.INSTANCE)) {
                    List<PaymentMethodItem> items = new ArrayList<>(CollectionUtils.sizeOrDefault(state.paymentMethods, 10));
                    for (PaymentMethodItem item : state.paymentMethods) {
                        PaymentMethod method = item.method;
                        // The marker is decided by the old editMode. With editMode true, a card
                        // row gets DELETE and a non-card row gets none. With editMode false, every
                        // marker is cleared, including a CHECK. The enabled flag is carried over
                        // either way.
                        PaymentMethodItem.Selection marker =
                                (state.editMode && method instanceof PaymentMethod.CardMethod) ? PaymentMethodItem.Selection.DELETE : null;
                        items.add(new PaymentMethodItem(method, marker, item.enabled));
                    }
                    return CardBindingState.copy(
                            state,
                            !state.editMode,
                            false,
                            false,
                            items,
                            false,
                            false,
                            false,
                            118
                    );
                }

                // Mask 111 keeps everything except deleting (bit 16), which becomes true.
                if (Equality.areEqual(action, CardBindingAction.Reset.INSTANCE))
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            null,
                            true,
                            false,
                            false,
                            111
                    );

                // Mask 119 leaves only bit 8 clear, so the loaded methods replace the rows, marked
                // according to the current editMode.
                if (action instanceof CardBindingAction.PaymentMethodsLoaded)
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            buildItems(
                                    ((CardBindingAction.PaymentMethodsLoaded) action).paymentMethods,
                                    state.editMode
                            ),
                            false,
                            false,
                            false,
                            119
                    );

                // Uses the same mask 111 as Reset, but deleting becomes false.
                if (action instanceof CardBindingAction.Dismiss)
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            null,
                            false,
                            false,
                            false,
                            111
                    );

                // Mask 75 is 1 + 2 + 8 + 64, so refreshing, deleting and urlLoading are all
                // cleared. editMode, editModeVisible, the rows and isCardAddable stay.
                if (action instanceof CardBindingAction.LoadFailed)
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            null,
                            false,
                            false,
                            false,
                            75
                    );

                // Mask 123 clears only bit 4, so Load sets refreshing to false.
                if (Equality.areEqual(action, CardBindingAction.Load.INSTANCE))
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            null,
                            false,
                            false,
                            false,
                            123
                    );

                // Uses the same mask 123; Submit sets refreshing to true, which is its only
                // difference from Load.
                if (Equality.areEqual(action, CardBindingAction.Submit.INSTANCE))
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            true,
                            null,
                            false,
                            false,
                            false,
                            123
                    );

                // Mask 124 rewrites bits 1 and 2. SetEditMode(true) keeps editMode and shows the
                // toggle, while SetEditMode(false) forces editMode to true and hides the toggle.
                if (action instanceof CardBindingAction.SetEditMode) {
                    boolean visible = ((CardBindingAction.SetEditMode) action).editMode;
                    return CardBindingState.copy(
                            state,
                            (visible ? state.editMode : true),
                            visible,
                            false,
                            null,
                            false,
                            false,
                            false,
                            124
                    );
                }

                // Mask 95 is 1 + 2 + 4 + 8 + 16 + 64, leaving only bit 32 clear, so Cancel sets
                // urlLoading to true.
                if (Equality.areEqual(action, CardBindingAction.Cancel.INSTANCE))
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            null,
                            false,
                            true,
                            false,
                            95
                    );

                // Uses the same mask 95; UrlLoaded sets urlLoading back to false.
                if (action instanceof CardBindingAction.UrlLoaded)
                    return CardBindingState.copy(
                            state,
                            false,
                            false,
                            false,
                            null,
                            false,
                            false,
                            false,
                            95
                    );

                // Delete is the last accepted action. It is matched by exclusion, so any other
                // leftover subtype throws.
                if (!Equality.areEqual(action, CardBindingAction.Delete.INSTANCE))
                    throw new kotlin.NoWhenBranchMatchedException();

                // Delete rebuilds the rows from the methods already shown, so markers and enabled
                // flags are recomputed from the current selection, booking and editMode without a
                // new load. It uses mask 119, as PaymentMethodsLoaded does.
                List<PaymentMethod> methods = new ArrayList<>(CollectionUtils.sizeOrDefault(state.paymentMethods, 10));
                for (PaymentMethodItem item : state.paymentMethods) {
                    methods.add(item.method);
                }
                return CardBindingState.copy(
                        state,
                        false,
                        false,
                        false,
                        PaymentSettingsViewModel.this.buildItems(methods, state.editMode),
                        false,
                        false,
                        false,
                        119
                );
            }

            public Reducer() {
                // Arity 2 covers the state and action arguments.
                super(2);
            }
        }

        // Read synchronously so the screen has rows before any stream emits. Passing true puts a
        // CHECK on the selected method and no DELETE marker on cards.
        List<PaymentMethod> methods = cardSource.getPaymentMethods();
        List<PaymentMethodItem> items = buildItems(methods, true);

        // режим редактирования доступен только без аккаунта и при наличии сохранённой карты
        boolean editModeVisible;
        if (accountSource.currentBooking() == null) {
            // Stops at the first card method, so one saved card is enough.
            boolean hasSavedCard = false;
            for (PaymentMethod method : methods) {
                if (method instanceof PaymentMethod.CardMethod) {
                    hasSavedCard = true;
                    break;
                }
            }
            editModeVisible = hasSavedCard;
        } else {
            editModeVisible = false;
        }

        ProjectSettings settings;
        Set<PaymentType> methodTypes;
        boolean isCardAddable;
        // Any null along paymentData, settings or paymentTypes defaults to allowing cards;
        // otherwise CARD must be in the set.
        if (this.paymentData != null && (settings = this.paymentData.settings) != null && (methodTypes = settings.paymentTypes) != null) {
            isCardAddable = methodTypes.contains(PaymentType.CARD);
        } else {
            isCardAddable = true;
        }

        // Mask 53 is 1 + 4 + 16 + 32. Bit 1 forces editMode to true over the false passed, and
        // refreshing, deleting and urlLoading are forced false. Bit 64 is clear, so isCardAddable
        // keeps the computed value.
        PaymentSettingsViewModel.CardBindingState initialState = new PaymentSettingsViewModel.CardBindingState(
                false,

                editModeVisible,

                false,

                items,

                false,

                false,

                isCardAddable,

                53
        );

        this.store = new ReducerStore<>(initialState, new Reducer(), stateFlow);

        // Requests the first load through the refresh branch of stateFlow once the store exists.
        refreshTrigger.onNext(kotlin.Unit.INSTANCE);
    }

    @Override
    public ReducerStore<CardBindingState, PaymentSettingsViewModel.CardBindingAction> getStore() {
        return store;
    }


    /**
     * Maps each method to a row with a marker and an enabled flag, keeping input order. An empty
     * input gives an empty list.
     */
    public final List<PaymentMethodItem> buildItems(
            List<? extends PaymentMethod> methods,
            boolean displayEditActions
    ) {
        ArrayList<PaymentMethodItem> items = new ArrayList<>(CollectionUtils.sizeOrDefault(methods, 10));
        for (PaymentMethod method : methods) {
            // These are fetched on each iteration, so each row reflects the repositories at the
            // moment it is built.
            PaymentMethod selected = cardSource.getSelectedPaymentMethod();
            Booking account = accountSource.currentBooking();
            // Without edit actions a card gets DELETE, and with edit actions the method equal to
            // the selected one gets CHECK. Every other case gets no marker. For example, a
            // selected card gets DELETE when displayEditActions is false and CHECK when it is
            // true. A row is enabled only when there is no current booking.
            items.add(
                new PaymentMethodItem(
                    method,

                    (!displayEditActions && method instanceof PaymentMethod.CardMethod) ?
                        PaymentMethodItem.Selection.DELETE :
                        (
                                (
                                        displayEditActions && Equality.areEqual(
                                                method,
                                                selected
                                        )
                                ) ?
                                        PaymentMethodItem.Selection.CHECK :
                                        null
                        )
                        ,

                    account == null
                )
            );
        }
        return items;
    }


    /**
     * Each bind pushes a refresh, then adds five subscriptions to ui, so disposing ui stops them.
     */
    @Override
    public void onBind(OrdersView view, CompositeDisposable ui) {
        refreshTrigger.onNext(kotlin.Unit.INSTANCE);

        // Toolbar navigation taps are throttled to one per 500 window before reaching handler 0 of
        // this view model (back through the router).
        ui.addChild(
                AsyncUtils.onEach(
                        Rx.throttle(view.observeClick(), 500L),
                        false,
                        null,
                        null,
                        null,
                        new IndexedHandler(0, this),
                        15
                )
        );

        // Back presses are throttled to one per 500, tagged through mapFlowWithTag with the screen
        // label, and passed to handler 1 along with the view.
        ui.addChild(
                AsyncUtils.onEach(
                        TaxiUtils.mapFlowWithTag(
                                Rx.throttle(view.observeBack(), 500L),
                                "Привязка карты (клиент)",
                                null,
                                2
                        ),
                        false,
                        null,
                        null,
                        null,
                        new IndexedHandler(1, view),
                        15
                )
        );

        // Refresh gestures from the view are throttled to one per 500 and handled by
        // SelectionHandler with this view model and the view.
        ui.addChild(
                AsyncUtils.onEach(
                        Rx.throttle(
                                view.observeRefresh(),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new SelectionHandler(this, view),
                        15
                )
        );

        // Listens to the same merged action stream the store reduces. It picks UrlLoaded actions
        // through ActionFilters.URL_LOADED, extracts the url and hands it to UrlOpener.
        ui.addChild(
                AsyncUtils.onEach(
                        new MapSource(
                                new FilteredSource(
                                        stateFlow,
                                        ActionFilters.URL_LOADED
                                ),
                                UrlExtractor.INSTANCE
                        ),
                        false,
                        null,
                        null,
                        null,
                        new UrlOpener(this, view),
                        15
                )
        );

        // LoadFailed actions are picked the same way, and their error is shown on the view through
        // ErrorPresenter.
        ui.addChild(
                AsyncUtils.onEach(
                        new MapSource(
                                new FilteredSource(
                                        stateFlow,
                                        ActionFilters.LOAD_FAILED
                                ),
                                ErrorExtractor.INSTANCE
                        ),
                        false,
                        null,
                        null,
                        null,
                        new ErrorPresenter(view),
                        15
                )
        );
    }



    /**
     * Immutable snapshot of the screen. Every change goes through copy or a constructor, and
     * equals, hashCode and toString cover all seven fields.
     */
    public static final class CardBindingState {

        /**
         * This is the flag the reducer toggles on Confirm and passes to buildItems as
         * displayEditActions.
         */
        public final boolean editMode;

        /**
         * Controls whether the edit toggle is offered. It is set initially from the booking and
         * saved cards, and afterwards only SetEditMode changes it.
         */
        public final boolean editModeVisible;

        /**
         * Only Submit sets it true; Load and LoadFailed clear it.
         */
        public final boolean refreshing;

        /**
         * Only Confirm, PaymentMethodsLoaded and Delete replace this list. Every other reduction
         * passes null with bit 8 set, so the old list survives.
         */
        public final List<PaymentMethodItem> paymentMethods;

        /**
         * Reset sets it true; Dismiss and LoadFailed clear it.
         */
        public final boolean deleting;

        /**
         * Cancel sets it true; UrlLoaded and LoadFailed clear it.
         */
        public final boolean urlLoading;

        /**
         * No reduction changes it, because every mask sets bit 64, so it keeps the value computed
         * in the constructor.
         */
        public final boolean isCardAddable;


        public CardBindingState(
                boolean editMode,
                boolean editModeVisible,
                boolean refreshing,
                List<PaymentMethodItem> paymentMethods,
                boolean deleting,
                boolean urlLoading,
                boolean isCardAddable
        ) {
            this.editMode = editMode;
            this.editModeVisible = editModeVisible;
            this.refreshing = refreshing;
            this.paymentMethods = paymentMethods;
            this.deleting = deleting;
            this.urlLoading = urlLoading;
            this.isCardAddable = isCardAddable;
        }

        // биты mask указывают, какие поля берутся из state, а не из аргументов
        public static PaymentSettingsViewModel.CardBindingState copy(
                PaymentSettingsViewModel.CardBindingState state,
                boolean confirmEditenry,
                boolean setEditmode,
                boolean preLoading,
                List paymentMethods,
                boolean cancelFlag,
                boolean dismissFlag,
                boolean refluxedAfterPaymentFlag,
                int mask
        ) {
            // The parameters map by position to the seven fields: editMode, editModeVisible,
            // refreshing, paymentMethods, deleting, urlLoading, isCardAddable. Bit 1 selects the
            // first and bit 64 the last.
            CardBindingState preState = state;

            if ((mask & 1) != 0) {
                confirmEditenry = preState.editMode;
            }

            if ((mask & 2) != 0) {
                setEditmode = preState.editModeVisible;
            }

            if ((mask & 4) != 0) {
                preLoading = preState.refreshing;
            }

            if ((mask & 8) != 0) {
                paymentMethods = preState.paymentMethods;
            }

            if ((mask & 16) != 0) {
                cancelFlag = preState.deleting;
            }

            if ((mask & 32) != 0) {
                dismissFlag = preState.urlLoading;
            }

            if ((mask & 64) != 0) {
                refluxedAfterPaymentFlag = preState.isCardAddable;
            }

            // With a mask of 0, no field of state is read, so this is where a null state is
            // rejected.
            Objects.requireNonNull(preState);
            return new CardBindingState(
                    confirmEditenry,
                    setEditmode,
                    preLoading,
                    paymentMethods,
                    cancelFlag,
                    dismissFlag,
                    refluxedAfterPaymentFlag
            );
        }


        // биты mask заменяют аргументы значениями по умолчанию
        public CardBindingState(
                boolean editMode,
                boolean editModeVisible,
                boolean refreshing,
                List paymentMethods,
                boolean deleting,
                boolean urlLoading,
                boolean refluxedAfterPaymentFlag,
                int mask
        ) {
            // Bits 1 and 64 force true here, and bits 4, 16 and 32 force false. Bits 2 and 8 are
            // ignored, so editModeVisible and paymentMethods always come from the arguments.
            editMode = ((mask & 1) != 0) ? true : editMode;
            refreshing = ((mask & 4) != 0) ? false : refreshing;
            deleting = ((mask & 16) != 0) ? false : deleting;
            urlLoading = ((mask & 32) != 0) ? false : urlLoading;
            refluxedAfterPaymentFlag = ((mask & 64) != 0) ? true : refluxedAfterPaymentFlag;

            this.editMode = editMode;
            this.editModeVisible = editModeVisible;
            this.refreshing = refreshing;
            this.paymentMethods = paymentMethods;
            this.deleting = deleting;
            this.urlLoading = urlLoading;
            this.isCardAddable = refluxedAfterPaymentFlag;
        }


        /**
         * Compares field by field, with the list compared through Equality.areEqual.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PaymentSettingsViewModel.CardBindingState) {
                    final PaymentSettingsViewModel.CardBindingState v = (PaymentSettingsViewModel.CardBindingState) other;

                    return this.editMode == v.editMode &&
                           this.editModeVisible == v.editModeVisible &&
                           this.refreshing == v.refreshing &&
                           Equality.areEqual(this.paymentMethods, v.paymentMethods) &&
                           this.deleting == v.deleting &&
                           this.urlLoading == v.urlLoading &&
                           this.isCardAddable == v.isCardAddable;
                } else {
                    return false;
                }

            } else {
                return true;
            }
        }

        /**
         * Folds the fields in declaration order with multiplier 31, counting booleans as 1 or 0
         * and a null list as 0.
         */
        public int hashCode() {
            int result = editMode ? 1 : 0;
            result = result * 31 + (editModeVisible ? 1 : 0);
            result = result * 31 + (refreshing ? 1 : 0);
            result = result * 31 + (paymentMethods != null ? paymentMethods.hashCode() : 0);
            result = result * 31 + (deleting ? 1 : 0);
            result = result * 31 + (urlLoading ? 1 : 0);
            result = result * 31 + (isCardAddable ? 1 : 0);

            return result;
        }

        public String toString() {
            StringBuilder builder = StringHelpers.builder("State(editMode=");
            builder.append(editMode);
            builder.append(", editModeVisible=");
            builder.append(editModeVisible);
            builder.append(", refreshing=");
            builder.append(refreshing);
            builder.append(", paymentMethods=");
            builder.append(paymentMethods);
            builder.append(", deleting=");
            builder.append(deleting);
            builder.append(", urlLoading=");
            builder.append(urlLoading);
            builder.append(", isCardAddable=");

            return StringHelpers.appendBooleanAndBuild(builder, isCardAddable, ")");
        }

    }



    /**
     * The reducer matches Confirm, Reset, Load, Submit, Cancel and Delete against their INSTANCE
     * fields, and the other subtypes with instanceof. Dismiss is matched by type even though it
     * also has an INSTANCE.
     */
    public static abstract class CardBindingAction {

        public CardBindingAction() {
        }

        public CardBindingAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static final class LoadFailed extends CardBindingAction {
            public final Throwable error;

            public LoadFailed(Throwable error) {
                super(null);
                this.error = error;
            }
        }


        public static final class PaymentMethodsLoaded extends CardBindingAction {
            public final List<PaymentMethod> paymentMethods;

            /**
             * The cast changes only the static type; the same list object is stored.
             */
            public PaymentMethodsLoaded(List<? extends PaymentMethod> paymentMethods) {
                super(null);
                this.paymentMethods = (List<PaymentMethod>) paymentMethods;
            }
        }


        public static final class Reset extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Reset INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Reset();
            }

            public Reset() {
                super(null);
            }
        }


        public static final class Dismiss extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Dismiss INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Dismiss();
            }

            public Dismiss() {
                super(null);
            }
        }


        public static final class Submit extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Submit INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Submit();
            }

            public Submit() {
                super(null);
            }
        }


        public static final class SetEditMode extends CardBindingAction {
            public final boolean editMode;

            /**
             * The reducer reads this as the new editModeVisible; false also forces editMode to
             * true.
             */
            public SetEditMode(boolean editMode) {
                super(null);
                this.editMode = editMode;
            }
        }


        public static final class Load extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Load INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Load();
            }

            public Load() {
                super(null);
            }
        }


        public static final class Cancel extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Cancel INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Cancel();
            }

            public Cancel() {
                super(null);
            }
        }


        public static final class Confirm extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Confirm INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Confirm();
            }

            public Confirm() {
                super(null);
            }
        }


        public static final class UrlLoaded extends CardBindingAction {
            public final String url;

            public UrlLoaded(String url) {
                super(null);
                this.url = url;
            }

            /**
             * Compares by url, so two instances with equal urls are equal; hashCode uses 0 for a
             * null url.
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof CardBindingAction.UrlLoaded && Equality.areEqual(this.url, ((CardBindingAction.UrlLoaded) other).url))
                        return true;

                    return false;
                }

                return true;
            }

            public int hashCode() {
                String value = this.url;
                return value != null ? value.hashCode() : 0;
            }

            public String toString() {
                return StringHelpers.appendStringAndBuild(StringHelpers.builder("UrlLoaded(url="), this.url, ")");
            }
        }


        public static final class Delete extends CardBindingAction {
            public static final PaymentSettingsViewModel.CardBindingAction.Delete INSTANCE;

            static {
                INSTANCE = new PaymentSettingsViewModel.CardBindingAction.Delete();
            }

            public Delete() {
                super(null);
            }
        }

    }

}
