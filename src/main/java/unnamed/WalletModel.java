/*
 * View model keeping the wallet screen's state in a ReducerStore fed by WalletStateReducer. Two
 * merged sources feed it: a fetch started at construction and a fresh fetch after each debounced
 * close event from the bound view. Each fetch emits Loading, then one Response holding either the
 * fetched CkassaInfo or the error. onBind ties the view's retry and buy clicks to ResetAction and
 * ReloadSyncAction.
 */
package unnamed;

import java.util.Objects;

public final class WalletModel extends BaseViewModel {


    public final ReducerStore<WalletState, ViewState> stateFlow;
    public final TaskQueue2 repository;
    /**
     * Holds the ClientSession whose builder and SessionCall createStateFlow uses for the request.
     */
    public final ClientSession settings;
    /**
     * Holds the AppSettings, whose project seeds the initial state.
     */
    public final AppSettings session;

    public WalletModel(TaskQueue2 repository, ClientSession appsettings,
                                  AppSettings appSettings) {
        this.repository = repository;
        this.settings = appsettings;
        session = appSettings;
        // Mask 15 starts with an empty link and the loading flag set
        WalletState state = new WalletState(0f, null, false, null, appSettings.getProject(), 15);
        // The initial state keeps the AppSettings project because 15 leaves bit 16 clear. Close
        // events pass Rx.debounce with 500 ms before StateSourceFactory turns each one into a new
        // fetch.
        stateFlow = new ReducerStore<>(
                state,
                WalletStateReducer.INSTANCE,
                FlowKt.mergeArray(
                        createStateFlow(),
                        new TransformedSource(
                                Rx.debounce(addBinding(ProjectExtractor.INSTANCE), 500L), new StateSourceFactory()
                        )
                )
        );
    }

    @Override
    public ReducerStore<WalletState, WalletModel.ViewState> getStore() {
        return stateFlow;
    }

    /**
     * Immutable wallet snapshot; changes go through copy, which returns a new instance.
     */
    public static final class WalletState {
        public final float balance;
        public final String link;
        public final boolean loading;
        public final Throwable error;
        public final Project project;

        public WalletState(float balance, String link, boolean loading, Throwable error, Project project) {
            this.balance = balance;
            this.link = link;
            this.loading = loading;
            this.error = error;
            this.project = project;
        }

        // Each set bit of mask keeps the value of the given state instead of the argument
        public static WalletState copy(WalletState state, float balance, String link, boolean loading,
                                       Throwable error, Project project, int mask) {
            // Bit 1 is balance, 2 link, 4 loading, 8 error and 16 project; with bit 16 clear the
            // project becomes null rather than the argument.
            float newBalance = (mask & 1) != 0 ? state.balance : balance;
            String newLink = (mask & 2) != 0 ? state.link : link;
            boolean newLoading = (mask & 4) != 0 ? state.loading : loading;
            Throwable newError = (mask & 8) != 0 ? state.error : error;
            Project newProject = (mask & 0x10) != 0 ? state.project : null;
            Objects.requireNonNull(state);
            return new WalletState(newBalance, newLink, newLoading, newError, newProject);
        }

        // Each set bit of mask replaces the argument with its default value
        public WalletState(float balance, String link, boolean loading, Throwable error, Project project, int mask) {
            // Bit 1 zeroes balance, 2 gives an empty link, 4 sets loading and 16 nulls the
            // project; with bit 2 clear the link is null, and error is null for every mask.
            this.balance = (mask & 1) != 0 ? 0.0F : balance;
            this.link = (mask & 2) != 0 ? "" : null;
            this.loading = (mask & 4) != 0 ? true : loading;
            this.error = null;
            this.project = (mask & 0x10) != 0 ? null : project;
        }

        public WalletState() {
            // Mask 31 gives balance 0, an empty link, loading true, no error and no project.
            this(0.0F, null, false, null, null, 31);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof WalletState) {
                    WalletState other = (WalletState) o;
                    // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0,
                    // matching floatToIntBits in hashCode.
                    if (Float.compare(balance, other.balance) == 0 && Equality.areEqual(link, other.link)
                            && loading == other.loading && Equality.areEqual(error, other.error)
                            && Equality.areEqual(project, other.project)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields as equals with a multiplier of 31, with null fields
            // counting as 0.
            int result = Float.floatToIntBits(balance) * 31;
            result = (result + (link != null ? link.hashCode() : 0)) * 31;
            result = (result + (loading ? 1 : 0)) * 31;
            result = (result + (error != null ? error.hashCode() : 0)) * 31;
            return result + (project != null ? project.hashCode() : 0);
        }

        @Override
        public String toString() {
            return TextUtils2.newBuilder("State(balance=").append(balance).append(", link=").append(link)
                    .append(", loading=").append(loading).append(", error=").append(error)
                    .append(", project=").append(project).append(")").toString();
        }
    }

    /**
     * Inputs to the reducer: a Response carrying the fetch outcome, or the Loading singleton; any
     * other subtype makes the reducer throw.
     */
    public abstract static class ViewState {
        public static final class Response extends ViewState {

            public final Either<Throwable, CkassaInfo> result;

            public Response(Either<? extends Throwable, CkassaInfo> result) {
                // An unchecked cast narrows the wildcard so readers see a single Either type.
                this.result = (Either<Throwable, CkassaInfo>) result;

            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof Response) {
                        Response other = (Response) o;
                        if (Equality.areEqual(result, other.result)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Either<Throwable, CkassaInfo> either = result;
                return either != null ? either.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("GetCkassaInfoResponse(either=").append(result).append(")").toString();
            }
        }

        public static final class Loading extends ViewState {
            public Loading() {
            }

            /**
             * Loading has no equals, so the reducer matches only this instance; a separately
             * constructed Loading would make it throw.
             */
            public static final Loading INSTANCE = new Loading();

        }
    }

    /**
     * Inner class, so each debounced close event can call the model's createStateFlow for a fresh
     * fetch.
     */
    private final class StateSourceFactory extends Lambda implements Function1<UnitValue,
            SubscribableSource<? extends WalletModel.ViewState>> {

        StateSourceFactory() {
            super(1);
        }

        public SubscribableSource<? extends WalletModel.ViewState> invoke(UnitValue unitValue) {
            return createStateFlow();
        }
    }

    public final SubscribableSource<WalletModel.ViewState> createStateFlow(){
        // Builds the request from settings.builder and runs it through SessionCall on the io()
        // scheduler. It wraps success with SuccessWrapper and failure with ErrorWrapper, emits
        // Loading first and delivers through mainSourceFactory().
        return new ObserveOnWrapper<>(FlowKt.startWith(FlowKt.catchErrors(
                new SubscribeOnWrapper(
                        new ScheduledObservable<>(new SingleAsSource(new MapSingle<>(ModelMappersKt.toDataFlow(settings.builder, CkassaInfoRequest.INSTANCE),
                                new SessionCall(settings)
                        )), SchedulerProvider.io()),
                SuccessWrapper.INSTANCE
        ),
                ErrorWrapper.INSTANCE), ViewState.Loading.INSTANCE), SchedulerProvider.mainSourceFactory());
    }



    @Override
    public void onBind(StateView p1, CompositeDisposable p2) {
        // p1 must implement BoosterPackagesView; any other StateView throws ClassCastException here.
        BoosterPackagesView view = (BoosterPackagesView) p1;
        // Retry and buy clicks each pass Rx.debounce with 500 ms, and both subscriptions are added
        // to p2; the buy handler also receives the view.
        p2.addChild(Rx.subscribeWith(
                Rx.debounce(view.observeRetry(),
                        500L), false, null, null, null, new ResetAction(this), 15));
        p2.addChild(Rx.subscribeWith(Rx.debounce(view.observeBuyClicks(),
                500), false, null, null, null, new ReloadSyncAction(this, view), 15));

    }
}
