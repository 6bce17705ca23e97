/*
 * Drives a news screen whose state of loading flag, error and news list lives in a ReducerStore,
 * reduced by NewsStateReducer from a merged stream of actions. The view type picks the stream.
 * Ordinal 0 fetches promotions at once and again on each sync request. Ordinal 1 fetches news the
 * same way, and also runs PageLoader on debounced handle signals. Each fetch runs on the
 * background scheduler, emits Loading first, then a Response with either the list or the error,
 * and is observed on the main thread. onBind routes two more debounced view signals to their own
 * handlers.
 */
package unnamed;

import java.util.List;

public final class NewsFeature extends BaseViewModel<NewsFeature.State, NewsFeature.Action, NewsListView> {
    public final PromotionCategory viewType;

    public final OrderRepository repository;

    public final TaskQueue2 taskQueue;

    public final ReducerStore<State, Action> store;

    public NewsFeature(PromotionCategory viewType, OrderRepository repository, TaskQueue2 taskQueue) {
        super();
        SubscribableSource subscribableSource;
        this.viewType = viewType;
        this.repository = repository;
        this.taskQueue = taskQueue;
        // Mask 7 through the four-argument constructor yields loading true, error null and an
        // empty news list, so the screen starts in a loading state.
        State initialState = new State(false, null, null, 7);
        NewsStateReducer stateReducer = NewsStateReducer.INSTANCE;
        // Only ordinals 0 and 1 are handled; any other view type throws UnreachableStateException
        // while the feature is being constructed.
        switch (viewType.ordinal()) {
            case 0: {
                SubscribableSource[] sources = new SubscribableSource[2];
                SubscribableSource<Action> refreshed = refreshNews();
                sources[0] = new ObserveOnSource(refreshed, SchedulerProvider.mainThread());
                SubscribableSource reloads = addBinding(ReloadSource.REFRESH_VARIANT);
                // For each sync signal, FlatMapSource subscribes a fresh stream from NewsLoader
                // variant 0, which calls refreshNews, so every sync triggers a new promotions
                // request.
                sources[1] = new ObserveOnSource(new FlatMapSource(reloads, new NewsLoader(0, this)), SchedulerProvider.mainThread());
                subscribableSource = FlowKt.mergeArray(sources);
                break;
            }
            case 1: {
                SubscribableSource[] sources = new SubscribableSource[3];
                SubscribableSource<Action> loaded = loadNews();
                sources[0] = new ObserveOnSource(loaded, SchedulerProvider.mainThread());
                SubscribableSource reloads = addBinding(ReloadSource.LOAD_VARIANT);
                sources[1] = new ObserveOnSource(new FlatMapSource(reloads, new NewsLoader(1, this)), SchedulerProvider.mainThread());
                // Handle signals pass through Rx.debounce with 500 before each one starts a
                // PageLoader stream, so a quick burst of signals does not start a load for every
                // signal.
                SubscribableSource handles = Rx.debounce(addBinding(HandleTransform.INSTANCE), 500L);
                sources[2] = new ObserveOnSource(new FlatMapSource(handles, new PageLoader(this)), SchedulerProvider.mainThread());
                subscribableSource = FlowKt.mergeArray(sources);
                break;
            }
            default:
                throw new UnreachableStateException();
        }

        // The store gets the initial state, the reducer and the merged action stream; getStore
        // hands it to the base view model.
        this.store = new ReducerStore<>(initialState, stateReducer, subscribableSource);
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    /**
     * Requests the NEWS category. The request becomes a single HTTP response, which
     * OrderRequestMapper maps to the list that LoadedNewsMapper wraps. The chain is subscribed on
     * the background scheduler.
     */
    public final SubscribableSource<Action> loadNews() {
        OrderRepository repository = this.repository;
        SingleSourceBase<HttpResponse> responses = ModelMappersKt.toDataFlow(repository.getFactory(), new NewsListRequest(PromotionCategory.NEWS));
        OrderRequestMapper handler = new OrderRequestMapper(repository);
        MappedSingle chained = new MappedSingle(responses, handler);
        FlowSource source = new FlowSource(chained);
        SourceFactory scheduler = SchedulerProvider.background();
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn(source, scheduler);
        LoadedNewsMapper mapper = LoadedNewsMapper.INSTANCE;
        // startWith sits inside onErrorReturn, so Loading comes out first, and a failed request
        // still ends with a Failure Response rather than an error reaching the merged store
        // stream.
        return FlowKt.onErrorReturn(FlowKt.startWith(new MapSource(subscribed, mapper), Action.Loading.INSTANCE), LoadErrorMapper.INSTANCE);
    }

    /**
     * Same chain as loadNews, but it requests the PROMOTIONS category and uses RefreshedNewsMapper
     * and RefreshErrorMapper, which build the same Response actions.
     */
    public final SubscribableSource<Action> refreshNews() {
        OrderRepository repository = this.repository;
        SingleSourceBase<HttpResponse> responses = ModelMappersKt.toDataFlow(repository.getFactory(), new NewsListRequest(PromotionCategory.PROMOTIONS));
        OrderRequestMapper handler = new OrderRequestMapper(repository);
        MappedSingle chained = new MappedSingle(responses, handler);
        FlowSource source = new FlowSource(chained);
        SourceFactory scheduler = SchedulerProvider.background();
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn(source, scheduler);
        RefreshedNewsMapper mapper = RefreshedNewsMapper.INSTANCE;
        return FlowKt.onErrorReturn(FlowKt.startWith(new MapSource(subscribed, mapper), Action.Loading.INSTANCE), RefreshErrorMapper.INSTANCE);
    }

    @Override
    public void onBind(NewsListView stateView, CompositeDisposable simpleSink) {
        // requestOutcome goes to ContextInvokeAction and requestReset goes to
        // SecondaryActionHandler, each built around this feature and each debounced with 500. Both
        // subscriptions are added to simpleSink, so they share its lifetime.
        simpleSink.add(Rx.subscribeBy(Rx.debounce(stateView.requestOutcome(), 500L), false, null, null, null, new ContextInvokeAction(this), 15));
        simpleSink.add(Rx.subscribeBy(Rx.debounce(stateView.requestReset(), 500L), false, null, null, null, new SecondaryActionHandler(this), 15));
    }

    /**
     * State snapshot rendered by the view; equals and hashCode cover all three fields, so two
     * states with the same values compare equal.
     */
    public static final class State {

        public final boolean loading;
        public final Throwable error;
        public final List<News> news;

        public State(boolean loading, Throwable error, List<News> news) {
            this.loading = loading;
            this.error = error;
            this.news = news;
        }

        // Copy that keeps the current value for each field whose bit is set in the mask
        public static State copy(State state, boolean loading, Throwable error, List news, int mask) {
            // For example, mask 4 keeps the current news list and takes loading and error from the
            // arguments.
            boolean newLoading = (mask & 1) != 0 ? state.loading : loading;
            Throwable newError = (mask & 2) != 0 ? state.error : error;
            List newNews = (mask & 4) != 0 ? state.news : news;
            return new State(newLoading, newError, newNews);
        }

        /**
         * Bit 1 forces loading to true, otherwise the loading argument is used. Bit 4 makes news
         * the empty list, otherwise news is null. The error is null for any mask.
         */
        public State(boolean loading, Throwable error, List news, int mask) {
            List emptyNews = (mask & 4) != 0 ? kotlin.collections.EmptyList.INSTANCE : null;
            boolean newLoading = (mask & 1) != 0 ? true : loading;
            int unusedErrorBit = mask & 2;
            this.loading = newLoading;
            this.error = null;
            this.news = emptyNews;
        }

        public State() {
            // Same as mask 7: loading true, no error, and an empty news list.
            this(false, null, null, 7);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof State) {
                    State state = (State) other;
                    if (loading == state.loading && Equality.areEqual(error, state.error) && Equality.areEqual(news, state.news)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are combined with a multiplier of 31, and a null error or list counts as 0.
            int result = (loading ? 1 : 0) * 31;
            Throwable error = this.error;
            result = (result + (error != null ? error.hashCode() : 0)) * 31;
            List<News> news = this.news;
            return result + (news != null ? news.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("State(loading=");
            stringBuilder.append(this.loading);
            stringBuilder.append(", error=");
            stringBuilder.append(this.error);
            stringBuilder.append(", news=");
            stringBuilder.append(this.news);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    /**
     * Actions the reducer consumes: Loading, Response carrying the outcome of a fetch, and
     * ReadNews carrying the outcome of marking an item read.
     */
    public abstract static class Action {

        public Action() {
        }

        public Action(ConstructorMarker marker) {
        }

        public static final class Response extends Action {

            public final Outcome<Throwable, List<News>> either;

            public Response(Outcome<? extends Throwable, ? extends List<News>> either) {
                super(null);
                // The double cast only narrows the generic wildcard to the field's exact type;
                // generics are not checked at run time.
                this.either = (Outcome<Throwable, List<News>>) (Outcome) either;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Response) {
                        Response response = (Response) other;
                        if (Equality.areEqual(this.either, response.either)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Outcome<Throwable, List<News>> either = this.either;
                return either != null ? either.hashCode() : 0;
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Response(either=");
                stringBuilder.append(this.either);
                stringBuilder.append(")");
                return stringBuilder.toString();
            }
        }

        /**
         * The success value is the id of the news item that was read, and the reducer uses it to
         * find that item in the list.
         */
        public static final class ReadNews extends Action {

            public final Outcome<Throwable, Integer> either;

            public ReadNews(Outcome<? extends Throwable, Integer> either) {
                super(null);
                this.either = (Outcome<Throwable, Integer>) either;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ReadNews) {
                        ReadNews readNews = (ReadNews) other;
                        if (Equality.areEqual(this.either, readNews.either)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Outcome<Throwable, Integer> either = this.either;
                return either != null ? either.hashCode() : 0;
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("ReadNews(either=");
                stringBuilder.append(this.either);
                stringBuilder.append(")");
                return stringBuilder.toString();
            }
        }

        public static final class Loading extends Action {

            /**
             * Loading does not override equals, so the reducer's comparison with INSTANCE relies
             * on this shared instance being emitted.
             */
            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super(null);
            }
        }
    }

}
