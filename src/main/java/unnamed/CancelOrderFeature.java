/*
 * Runs the order-cancel screen as a reducer store. Confirm clicks, cancel clicks and values pushed
 * into events are merged into one shared message stream. That stream both feeds CancelOrderReducer
 * and is split in onBind into two effect subscriptions. The profile role, read from session during
 * construction, picks the initial reason list and whether comments are enabled. Two more throttled
 * view bindings either close the screen or push the current comment back into the stream.
 */
package unnamed;
import kotlin.Unit;

import java.util.List;
import java.util.Objects;

// Фича экрана отмены заказа: сводит клики экрана и результаты отправки в сообщения {@link Msg},
// а их — в состояние {@link State}
public final class CancelOrderFeature
extends BaseViewModel<CancelOrderFeature.State, CancelOrderFeature.Msg, SourceView> {

    /**
     * Created once in the constructor from the initial State, CancelOrderReducer and the shared
     * stream it is given, so each Msg on that stream is reduced into this store's state.
     */
    public final ReducerStore<State, Msg> store;

    /**
     * The same shared stream the store receives; onBind reads it through two ResultTypeFilter
     * views rather than building new sources.
     */
    public final Observable<Msg> effects;

    /**
     * Loopback subject: values accepted here are mapped by EventMapper and merged into effects, so
     * CopyCommentHandler's SendResult reaches both the store and the onBind subscribers.
     */
    public final TypedSupplier<SendResult> events = new EventSubjectImpl<>();

    public final BookingRepository repository;

    /**
     * CloseHandler calls close() on this for each throttled clientSource() click.
     */
    public final EventChannel router;

    public final CancelOrderRouter analytics;

    /**
     * Its profile is fetched anew by requireProfile for each of the three role checks in the
     * constructor.
     */
    public final AppConfig session;

    /**
     * Stored as given; the role checks below read the session profile, not this value.
     */
    public final int mode;

    /**
     * Holds both a client and a driver reason list; only one is chosen, once, for the initial
     * state.
     */
    public final CancelReasonStore reasonSource;

    @Override
    public ReducerStore<State, Msg> getStore() {
        return store;
    }

    /**
     * Adds two subscriptions to disposables. FIRST results are cast by CancelErrorCast and
     * rendered into the given view. SECOND results are cast by CancelledEffectCast and handed to
     * ReasonSink together with this feature.
     */
    @Override
    public void onBind(SourceView view, CompositeDisposable disposables) {
        SourceView sourceView = view;
        disposables.add(
                Rx.subscribeBy(
                        new MapSource(
                                new SafeSource(this.effects, ResultTypeFilter.FIRST),
                                CancelErrorCast.INSTANCE
                        ),
                        false,
                        null,
                        null,
                        null,
                        new StateRenderer(sourceView),
                        15
                )
        );
        disposables.add(
                Rx.subscribeBy(
                        new MapSource(
                                new SafeSource(this.effects, ResultTypeFilter.SECOND),
                                CancelledEffectCast.instance
                        ),
                        false,
                        null,
                        null,
                        null,
                        new ReasonSink(this),
                        15
                )
        );
    }

    // Собирает поток сообщений из кликов и событий отправки, создаёт стор и подписывает кнопки экрана
    public CancelOrderFeature(
            int mode,
            AppConfig session,
            CancelReasonStore reasonSource,
            BookingRepository repository,
            EventChannel router,
            CancelOrderRouter analytics,
            EventChannel channel
    ) {
        this.mode = mode;
        this.session = session;
        this.reasonSource = reasonSource;
        this.repository = repository;
        this.router = router;
        this.analytics = analytics;

        // Confirm clicks: the first click in each 500 ms window passes, and later ones in that
        // window are dropped. Each passing click becomes a Msg through CancelReasonFactory.
        Observable eventSource = new MapSource(
                Rx.throttleFirst(
                        addBinding(ConfirmClickSource.instance),
                        500L
                ),
                CancelReasonFactory.instance
        );
        // Merges confirm clicks, cancel clicks and loopback events into one stream and shares it
        // between the store and onBind. Cancel clicks are throttled the same way and tagged with a
        // label whose suffix depends on whether the profile mode's ordinal is 0. They are then
        // flat-mapped through CancelMapper, which is given this feature.
        Observable shared = FlowKt.shareFlow(
                FlowKt.mergeArray(
                        new Observable[]{
                                eventSource,
                                new FlatMapSource(
                                        TaxiUtils.mapFlowWithTag(
                                                Rx.throttleFirst(
                                                        addBinding(CancelClickSource.instance),
                                                        500L
                                                ),
                                                "\u041e\u0442\u043c\u0435\u043d\u0430 \u0437\u0430\u043a\u0430\u0437\u0430 (" +
                                                        (this.session.requireProfile().mode.ordinal() == 0 ? "\u041A\u043B\u0438\u0435\u043D\u0442" : "\u0412\u043E\u0434\u0438\u0442\u0435\u043B\u044C")
                                                        + ')',
                                                null,
                                                2
                                        ),
                                        new CancelMapper(this)
                                ),
                                new MapSource(
                                        this.events,
                                        EventMapper.instance
                                )
                        }
                )
        );
        this.effects = shared;
        // Ordinal 0 selects the client list and any other ordinal selects the driver list.
        List initialReasons = this.session.requireProfile().mode.ordinal() == 0
                ? this.reasonSource.clientCancelReasons
                : this.reasonSource.driverCancelReasons;
        // Комментарий доступен только клиенту
        boolean system = this.session.requireProfile().mode == UserProfile.UserRole.CLIENT;

        // The six-argument State constructor drops its selected and comment arguments and leaves
        // both null. Mask 28 has bit 16 set (28 & 16 = 16), so loading starts false. Result:
        // reasons = initialReasons, commentEnabled = system, nothing selected, no comment, not
        // loading.
        this.store = new ReducerStore(
                new State(
                        initialReasons,
                        system,
                        null,
                        null,
                        false,
                        28
                ),
                CancelOrderReducer.instance,
                shared
        );

        // Ignores the emitted Unit; each click that survives throttling closes through router.
        final class CloseHandler extends Lambda
        implements Function1<Unit, Unit> {

            @Override
            public Object invoke(Object it) {
                CancelOrderFeature.this.router.close();
                return Unit.INSTANCE;
            }

            public CloseHandler() {
                super(1);
            }
        }
        // addBinding is given clientInstance, which picks the view's clientSource(). The first
        // click in each 500 ms window reaches CloseHandler.
        disposables.add(
                Rx.subscribeBy(
                        Rx.throttleFirst(
                                addBinding(
                                        CancelOrderSourceSelector.clientInstance
                                ),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new CloseHandler(),
                        15
                )
        );

        // Передаёт введённый комментарий обратно в поле комментария (events)
        final class CopyCommentHandler extends Lambda
        implements Function1<Unit, Unit> {

            @Override
            public Object invoke(Object it) {
                // Reads the state at click time, so the comment sent is the one typed so far.
                // The screen's comment field takes the comment back without surrounding blanks.
                events.accept(new SendResult(
                        CommentUtils.normalize(
                                getState().comment
                        )
                ));
                return Unit.INSTANCE;
            }

            public CopyCommentHandler() {
                super(1);
            }
        }
        // Bound through driverInstance, so driverSource() clicks, throttled to one per 500 ms,
        // resend the current comment through events. That SendResult passes through EventMapper
        // into the shared stream.
        disposables.add(
                Rx.subscribeBy(
                        Rx.throttleFirst(
                                addBinding(
                                        CancelOrderSourceSelector.driverInstance
                                ),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new CopyCommentHandler(),
                        15
                )
        );
    }

    /**
     * Immutable screen state; the reducer builds each new state through copy$default. equals and
     * hashCode both use all five fields.
     */
    public static final class State {
        public final List<ProviderPair> reasons;
        public final boolean commentEnabled;

        /**
         * Null in the initial state and set only by a ReasonSelected message.
         */
        public final ProviderPair selected;
        /**
         * Null in the initial state and set only by CommentInput; CopyCommentHandler passes it
         * through CommentUtils.normalize before sending.
         */
        public final String comment;
        /**
         * Set true only by Dismiss and set back to false by LoadingChanged and Failure; the other
         * messages keep it.
         */
        public final boolean loading;

        /**
         * The cast does not copy, so this state holds the caller's list itself.
         */
        public State(List<? extends ProviderPair> reasons, boolean commentEnabled, ProviderPair selected, String comment, boolean loading) {
            this.reasons = (List<ProviderPair>) reasons;
            this.commentEnabled = commentEnabled;
            this.selected = selected;
            this.comment = comment;
            this.loading = loading;
        }

        // Биты mask: 1 — reasons, 2 — commentEnabled, 4 — selected, 8 — comment, 16 — loading берутся из state
        public static State copy$default(State state, List reasons, boolean commentEnabled, ProviderPair selected, String comment, boolean loading, int mask) {
            List reasonsArg = (mask & 1) != 0 ? state.reasons : reasons;
            boolean commentEnabledArg = (mask & 2) != 0 ? state.commentEnabled : commentEnabled;
            ProviderPair selectedArg = (mask & 4) != 0 ? state.selected : selected;
            String commentArg = (mask & 8) != 0 ? state.comment : comment;
            boolean loadingArg = (mask & 16) != 0 ? state.loading : loading;
            // With mask 0 none of the reads above touches state, so this is where a null state
            // throws; with any bit set, the read for that bit throws first.
            Objects.requireNonNull(state);
            return new State(reasonsArg, commentEnabledArg, selectedArg, commentArg, loadingArg);
        }

        public String toString() {
            return "State(reasons=" + this.reasons + ", commentEnabled=" + this.commentEnabled + ", selected=" + this.selected + ", comment=" + this.comment + ", loading=" + this.loading + ')';
        }

        public int hashCode() {
            // A 31-multiplier fold over the five fields in declaration order, with nulls counting
            // 0 and booleans 1 or 0. Example: all references null, commentEnabled true and loading
            // false give ((1·31)·31)·31 = 29791.
            int result = (this.reasons != null ? this.reasons.hashCode() : 0) * 31;
            int enabledBit = this.commentEnabled ? 1 : 0;
            int partial = ((((result + enabledBit) * 31) + (this.selected != null ? this.selected.hashCode() : 0)) * 31 + (this.comment != null ? this.comment.hashCode() : 0)) * 31;
            int loadingBit = this.loading ? 1 : 0;
            return partial + loadingBit;
        }

        /**
         * Checks the same fields hashCode uses, so equal states hash alike; Equality.areEqual
         * compares the nullable ones.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof State)) return false;
            State state = (State)other;
            if (!Equality.areEqual(this.reasons, state.reasons)) return false;
            if (this.commentEnabled != state.commentEnabled) return false;
            if (!Equality.areEqual(this.selected, state.selected)) return false;
            if (!Equality.areEqual(this.comment, state.comment)) return false;
            return this.loading == state.loading;
        }

        /**
         * Only bit 16 of mask is read: when set, loading is forced false, otherwise the argument
         * is kept. Whatever selected and comment are passed, both fields stay null.
         */
        public State(List reasons, boolean s, ProviderPair selected, String comment, boolean loading, int mask) {
            boolean bool;

            bool = ((mask & 16) != 0) ? false : loading;

            this.reasons = reasons;
            this.commentEnabled = s;
            this.selected = null;
            this.comment = null;
            this.loading = bool;
        }
    }

    /**
     * CancelOrderReducer handles these five subclasses and throws NoWhenBranchMatchedException for
     * any other.
     */
    public abstract static class Msg {
        public Msg() {}

        /**
         * All five subclasses call super(null) to reach this constructor, which just delegates to
         * the no-argument one.
         */
        public Msg(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public static final class ReasonSelected extends Msg {
            public final ProviderPair reason;

            public ReasonSelected(ProviderPair item) {
                super(null);
                this.reason = item;
            }
        }

        public static final class CommentInput extends Msg {
            public final String comment;

            public CommentInput(String comment) {
                super(null);
                this.comment = comment;
            }
        }

        public static final class LoadingChanged extends Msg {
            public final boolean loading;

            public LoadingChanged(boolean loading) {
                super(null);
                this.loading = loading;
            }
        }

        public static final class Failure extends Msg {
            public final Throwable error;

            public Failure(Throwable error) {
                super(null);
                this.error = error;
            }
        }

        public static final class Dismiss extends Msg {
            /**
             * Shared instance that the reducer matches by equality before its type checks.
             */
            public static final Dismiss instance = new Dismiss();

            public Dismiss() {
                super(null);
            }
        }
    }
}
