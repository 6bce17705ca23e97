/*
 * View model for the phone code screen. It merges view input, channel choice, code requests and
 * code confirmation into one stream of events, and a ReducerStore folds that stream into State
 * through PhoneCodeStateReducer. The constructor wires every source and subscription first, and
 * its last step is the single push on events that starts the first code request. Separate
 * subscriptions go back on the toolbar button and, after a successful confirm, either open the
 * splash screen or go back twice, depending on flow. The nested Event subclasses compare equal by
 * their one field, and State holds provider, code, restriction, loading and error.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneCodeViewModel extends BaseViewModel<PhoneCodeViewModel.State, PhoneCodeViewModel.Event, SignCodeInputView> {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives all navigation from this class: back for the toolbar, and either back twice or a
     * splash screen after a confirm.
     */
    public final TaskQueue2 navigator;
    public final AppSettings repository;
    public final AuthSession analytics;
    /**
     * Its ordinal picks the navigation that follows a successful confirm.
     */
    public final PhoneInputType flow;
    public final ProfileStore router;
    public final Country2 resourceProvider;
    public final String phoneNumber;
    /**
     * Merged with picked channels so that each of its values starts a code request; the
     * constructor pushes one value into it at the end.
     */
    public final TypedSupplier<UnitValue> events;
    /**
     * The stream every Event comes from; both the store and the confirm-navigation subscription
     * read it.
     */
    public final SubscribableSource<Event> actions;
    /**
     * Holds the current State, starting from the mask-31 defaults and reduced by
     * PhoneCodeStateReducer over actions.
     */
    public final ReducerStore<State, Event> store;

    public PhoneCodeViewModel(String phoneNumber, PhoneInputType caStatus, AuthSession analytics,
                              ProfileStore router, AppSettings appSettings, TaskQueue2 navigator,
                              Country2 resourceProvider)
    {
        this.phoneNumber = phoneNumber;
        this.flow = caStatus;
        this.analytics = analytics;
        this.router = router;
        this.repository = appSettings;
        this.navigator = navigator;
        this.resourceProvider = resourceProvider;
        // This must exist before the merge below, which reads it as a source.
        events = new EventSubjectImpl<>();

        // Sources in order: view input; the picked channel debounced by 500 ms; the initial push
        // plus each newly picked channel, each starting a code request (ListingFlowMapper); and
        // the enter button debounced by 500 ms plus each whole typed code, let through while no
        // request runs, each starting a confirm (PromocodeActionMapper). A newer request replaces
        // the stream of the one before.
        var s = FlowKt.mergeArray(
                new SubscribeOnWrapper(addBinding(ViewInputSelector.INSTANCE), ViewInputMapper.INSTANCE),
                new SubscribeOnWrapper(Rx.debounce(addBinding(TimerSourceSelector.INSTANCE), 500L), TimerResultMapper.INSTANCE),
                new TransformedSource<>(
                        FlowKt.mergeArray(
                                events,
                                new SubscribeOnWrapper(
                                        new FilteredSource<>(new DeferredSource<>(new SendCodeRequest(this)), SendCodeFilter.INSTANCE),
                                        AcceptProviderCaster.INSTANCE)
                        ),
                        new ListingFlowMapper(this)
                ),
                new TransformedSource<>(
                        new FilteredSource<>(
                                FlowKt.mergeArray(
                                        Rx.debounce(addBinding(ConfirmSourceSelector.INSTANCE), 500L),
                                        new FilteredSource<>(new DeferredSource<>(new SendCodeRequest(this)), ConfirmMapper.INSTANCE)
                                ),
                                new ConfirmResponseMapper(this)
                        ),
                        new PromocodeActionMapper(this)
                )
        );
        // The store and the navigation subscription both take this one result instead of building
        // the merged chain again.
        actions = FlowKt.shareFlow(s);

        // Mask 31 sets every bit, so provider becomes CALL, code an empty string, restriction
        // Duration.INSTANCE, loading false and error null; none of the first five arguments is
        // read.
        store = new ReducerStore<>(new State(null, null, null, false, null, 31), PhoneCodeStateReducer.INSTANCE, actions);

        // Clicks closer together than 500 ms collapse into one after the debounce, so a burst
        // navigates back only once.
        var srcs = this.addBinding(PhoneCodeSourceSelector.INSTANCE);
        // Each click of the toolbar's back button, debounced by 500 ms, navigates back.
        disposables.addChild(Rx.subscribeWith(Rx.debounce(srcs, 500L), false, null, null, null, consumer -> {
            navigator.back();
            return UnitValue.INSTANCE;
        }, 15));
        // IsSendCodeFailure lets through only confirm responses holding Remote, which the reducer
        // treats as success. The navigation below therefore runs after a successful confirm.
        disposables
                .addChild(Rx
                        .subscribeWith(new FilteredSource<Event>(new DeferredSource<>(() -> actions), IsSendCodeFailure.INSTANCE), false, null, null, null, consumer -> {
                            // The first flow opens the splash screen, the other two go back twice.
                            int ordinal = flow.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1 && ordinal != 2) {
                                    // Any ordinal other than 0, 1 or 2 ends here.
                                    throw new UnreachableStateException();
                                }
                                navigator.back();
                                navigator.back();
                            } else {
                                navigator.enqueue(new SplashFragment());
                            }
                            return UnitValue.INSTANCE;
                        }, 15));

        ((EventSubjectImpl) events).onNext(UnitValue.INSTANCE);
    }

    /**
     * Static bridge to the inherited getState, for callers that hold only an instance.
     */
    public static final State getState(PhoneCodeViewModel instance) {
        return instance.getState();
    }

    @Override
    public ReducerStore<State, Event> getStore() {
        return store;
    }

    @Override
    public void onBind(SignCodeInputView s, CompositeDisposable disposables) {
        // Only a SignCodeInputView is accepted; any other StateView fails the cast.
        SignCodeInputView view = s;
        // Send-again clicks, debounced by 500 ms, go to a ViewBinder for this view, and the
        // subscription is owned by the disposables passed in rather than by the view model's own.
        disposables.addChild(Rx.subscribeWith(Rx.debounce(new RxSource<>(view.getSendAgainButtonBinder()), 500L), false, null, null, null, new ViewBinder(view), 15));
    }

    /**
     * Base of the six event kinds the reducer handles; it throws on any other subclass.
     */
    public abstract static class Event {
        public Event() {
        }

        /**
         * The marker is ignored; every subclass calls this with null.
         */
        public Event(DefaultConstructorMarker marker) {
        }

        public static final class AcceptCodeEvent extends Event {
            /**
             * The typed code, which the reducer copies into State.code.
             */
            public final String code;

            public AcceptCodeEvent(String code) {
                super(null);
                this.code = code;
            }

            @Override
            public boolean equals(Object o) {
                // Identity returns true first; otherwise the event equals only another
                // AcceptCodeEvent with an equal code, and two null codes count as equal.
                if (this != o) {
                    if (o instanceof AcceptCodeEvent) {
                        AcceptCodeEvent other = (AcceptCodeEvent) o;
                        if (Intrinsics.areEqual(code, other.code)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String value = code;
                // A null code hashes to 0, which agrees with equals treating nulls as equal.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("AcceptCode(code=").append(code).append(")").toString();
            }
        }

        public static final class ConfirmCodeResponseEvent extends Event {
            /**
             * Remote means the code was confirmed, and Local carries the failure that the reducer
             * stores as error.
             */
            public final Either<UnitValue, Throwable> result;

            public ConfirmCodeResponseEvent(Either<UnitValue, ? extends Throwable> either) {
                super(null);
                // The cast changes only the static type; the object is stored as passed.
                this.result = (Either<UnitValue, Throwable>) either;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof ConfirmCodeResponseEvent) {
                        ConfirmCodeResponseEvent other = (ConfirmCodeResponseEvent) o;
                        if (Intrinsics.areEqual(result, other.result)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Either<UnitValue, Throwable> value = result;
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("ConfirmCodeResponse(either=").append(result).append(")").toString();
            }
        }

        public static final class CountDownEvent extends Event {
            /**
             * The reducer puts this into State.restriction.
             */
            public final Duration timeout;

            public CountDownEvent(Duration duration) {
                super(null);
                this.timeout = duration;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof CountDownEvent) {
                        CountDownEvent other = (CountDownEvent) o;
                        if (Intrinsics.areEqual(timeout, other.timeout)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Duration value = timeout;
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("CountDownTimer(timeout=").append(timeout).append(")").toString();
            }
        }

        public static final class LoadingEvent extends Event {
            /**
             * The reducer tests equality with this instance, and since equals is not overridden
             * only INSTANCE itself matches; any other LoadingEvent falls through to the
             * unreachable branch.
             */
            public static final LoadingEvent INSTANCE = new LoadingEvent();

            public LoadingEvent() {
                super(null);
            }
        }

        public static final class SendCodeResponseEvent extends Event {
            /**
             * The reducer empties the code on Remote and stores the failure from Local as error.
             */
            public final Either<UnitValue, Throwable> result;

            public SendCodeResponseEvent(Either<UnitValue, ? extends Throwable> either) {
                super(null);
                result = (Either<UnitValue, Throwable>) either;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof SendCodeResponseEvent) {
                        SendCodeResponseEvent other = (SendCodeResponseEvent) o;
                        if (Intrinsics.areEqual(result, other.result)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Either<UnitValue, Throwable> value = result;
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("SendCodeResponse(either=").append(result).append(")").toString();
            }
        }

        public static final class AcceptProviderEvent extends Event {
            /**
             * The reducer puts this into State.provider.
             */
            public final ContactChannel provider;

            public AcceptProviderEvent(ContactChannel channel) {
                super(null);
                this.provider = channel;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof AcceptProviderEvent) {
                        AcceptProviderEvent other = (AcceptProviderEvent) o;
                        if (Intrinsics.areEqual(provider, other.provider)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                ContactChannel value = provider;
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("AcceptProvider(provider=").append(provider).append(")").toString();
            }
        }
    }

    /**
     * Immutable screen state; each change produces a new instance through copy$default.
     */
    public static final class State {
        public final ContactChannel provider;
        public final String code;
        public final Duration restriction;
        /**
         * Becomes true on a LoadingEvent and stays true until a send or confirm response arrives.
         */
        public final boolean loading;
        /**
         * Holds the last send or confirm failure; a typed code or a successful response clears it.
         */
        public final Throwable error;

        public State(ContactChannel provider, String code, Duration restriction, boolean loading, Throwable throwable) {
            this.provider = provider;
            this.code = code;
            this.restriction = restriction;
            this.loading = loading;
            this.error = throwable;
        }

        public static State copy$default(State state, ContactChannel provider, String code, Duration restriction,
                                         boolean loading, Throwable error, int mask) {
            // The bits are 1 for provider, 2 for code, 4 for restriction, 8 for loading and 16 for
            // error; a set bit keeps the value from state and a clear bit takes the argument, so
            // mask 27 replaces only restriction.
            ContactChannel newProvider = (mask & 1) != 0 ? state.provider : provider;
            String newCode = (mask & 2) != 0 ? state.code : code;
            Duration newRestriction = (mask & 4) != 0 ? state.restriction : restriction;
            boolean newLoading = (mask & 8) != 0 ? state.loading : loading;
            Throwable newError = (mask & 16) != 0 ? state.error : error;
            return new State(newProvider, newCode, newRestriction, newLoading, newError);
        }

        /**
         * Only loading is read from the arguments, and only when bit 8 is clear.
         */
        public State(ContactChannel provider, String code, Duration restriction, boolean loading, Throwable throwable, int v) {
            // Set bits select the default value; apart from loading, clear bits leave the field null.
            this.provider = (v & 1) != 0 ? ContactChannel.CALL : null;
            this.code = (v & 2) != 0 ? "" : null;
            this.restriction = (v & 4) != 0 ? Duration.INSTANCE : null;
            this.loading = (v & 8) != 0 ? false : loading;
            // Bit 16 has no effect, because error starts null either way.
            this.error = null;
        }

        /**
         * Gives the same defaults as the store's initial state.
         */
        public State() {
            this((ContactChannel) null, (String) null, (Duration) null, false, (Throwable) null, 31);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof State) {
                    State other = (State) o;
                    // All five fields are compared, and nulls are equal to nulls.
                    if (Intrinsics.areEqual(provider, other.provider) && Intrinsics.areEqual(code, other.code)
                            && Intrinsics.areEqual(restriction, other.restriction) && loading == other.loading
                            && Intrinsics.areEqual(error, other.error)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with a multiplier of 31, counting null as 0
            // and loading as 1 or 0; with loading true and every other field null, the result is
            // 31.
            int result = (provider != null ? provider.hashCode() : 0) * 31;
            result = (result + (code != null ? code.hashCode() : 0)) * 31;
            result = (result + (restriction != null ? restriction.hashCode() : 0)) * 31;
            result = (result + (loading ? 1 : 0)) * 31;
            return result + (error != null ? error.hashCode() : 0);
        }

        @Override
        public String toString() {
            return TextUtils2.newBuilder("State(provider=").append(provider).append(", code=").append(code)
                    .append(", restriction=").append(restriction).append(", loading=").append(loading)
                    .append(", error=").append(error).append(")").toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
