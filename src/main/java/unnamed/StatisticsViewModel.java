/*
 * Turns period selections into statistics requests and reduces the results into a State held by a
 * ReducerStore. The constructor merges two action sources and feeds them into the store, which
 * starts from the default State. The first source is an immediate load for
 * PresetStatisticsPeriod.TODAY; the second takes periods arriving through the view binding and
 * turns each into a getStatistics stream. Every getStatistics stream emits a LoadPeriod first and
 * then a Response carrying either nine labeled figures or the error, and StatisticsStateReducer
 * folds these into State. onBind subscribes throttled view and navigation events into the
 * binding's disposable.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class StatisticsViewModel
        extends BaseViewModel<StatisticsViewModel.State, StatisticsViewModel.StatisticsAction, StatisticsView> {

    public final StatisticsRepository repository;
    public final TaskQueue2 router;
    /**
     * Carries actions rather than states: the shared merge of both action sources, which the store
     * below reduces.
     */
    public final SubscribableSource<StatisticsAction> statesStream;
    public final ReducerStore<State, StatisticsAction> store;

    public StatisticsViewModel(
            StatisticsRepository repository,
            TaskQueue2 router) {
        super();

        this.repository = repository;
        this.router = router;

        // The first source requests TODAY's statistics without needing a view. The second uses
        // addBinding with GetPeriodFunction to get period changes and StatisticsFunction to build
        // a getStatistics stream for each one. Both are observed on the main scheduler before
        // merging, and shareFlow shares the merged result.
        statesStream = FlowKt.shareFlow(
                FlowKt.mergeArray(new SubscribableSource[]{
                        new ObserveOnWrapper<>(getStatistics(PresetStatisticsPeriod.TODAY), SchedulerProvider.main()),
                        new ObserveOnWrapper<>(
                                new TransformedSource<>(
                                        addBinding(GetPeriodFunction.INSTANCE),
                                        new StatisticsFunction(this)),
                                SchedulerProvider.main()
                        )
                })
        );

        // Mask 15 gives the initial state: period TODAY, values PaymentDefaults.EMPTY, error null
        // and loading true. StatisticsStateReducer computes each next state from this one.
        store = new ReducerStore<>(
                new State(
                        null,
                        null,
                        null,
                        false,
                        15),
                StatisticsStateReducer.INSTANCE,
                statesStream
        );
    }

    /**
     * Function reference bound to this view model. invoke passes each period to getStatistics on
     * the receiver, so every period yields a new request stream.
     */
    final class StatisticsFunction extends FunctionReferenceImpl implements Func1<ServiceProvider, SubscribableSource<? extends StatisticsAction>> {

        StatisticsFunction(StatisticsViewModel viewModel) {
            super(1, viewModel, StatisticsViewModel.class, "getStatistics", "getStatistics(Lru/syrelio/data/statistics/StatisticsPeriod;)Lcom/badoo/reaktive/observable/Observable;", 0);
        }

        @Override
        public Object invoke(Object o) {
            ServiceProvider period = (ServiceProvider) o;
            return ((StatisticsViewModel) receiver).getStatistics(period);
        }
    }

    @Override
    public ReducerStore<State, StatisticsAction> getStore() {
        return store;
    }

    public final SubscribableSource<StatisticsAction> getStatistics(ServiceProvider period) {
        // Read the chain from the inside out. The period's primary lower and upper bounds are
        // converted to the device zone, and the request built from them goes through toDataFlow on
        // repository.client. StatisticsResponseMapper then maps the result, the work is subscribed
        // on the background scheduler, and ResponseBuilder turns it into a Response. Any upstream
        // error becomes a Failure Response through ErrorToResponseMapper. startWith puts
        // LoadPeriod first, so the reducer sets loading to true before the Response sets it back
        // to false.
        return FlowKt.startWith(
                FlowKt.catchErrors(
                        new MappedObservable<>(
                                new ObservableSubscribeOn<>(
                                        new SingleAsSource<>(
                                                new MappedSingle<>(
                                                        ModelMappersKt.toDataFlow(repository.client,
                                                                new StatisticsRequestConfigurer(
                                                                        TaxiUtils.atDeviceZone(period.getPrimary().getLower()),
                                                                        TaxiUtils.atDeviceZone(period.getPrimary().getUpper())
                                                                )),
                                                        new StatisticsResponseMapper(repository)
                                                )
                                        ),
                                        SchedulerProvider.background()
                                ),
                                new ResponseBuilder()
                        ),
                        ErrorToResponseMapper.INSTANCE
                ),
                new StatisticsAction.LoadPeriod(period)
        );
    }

    /**
     * Builds a Success Response holding nine label and value pairs. This list order, from the
     * all-orders count to the finish balance, is the order the reducer stores in statisticsValues.
     */
    final class ResponseBuilder extends LambdaBase implements Func1<StatisticsData, StatisticsAction.Response> {

        @Override
        public Object invoke(Object o) {
            StatisticsData statistics = (StatisticsData) o;
            return new StatisticsAction.Response(new Outcome.Success(Arrays.asList(
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_all_orders_count, new Object[0]), statistics.allOrdersCount),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_all_orders_reject_count, new Object[0]), statistics.rejectedOrdersCount),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_surcharge, new Object[0]), statistics.surcharge),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_orders_income, new Object[0]), statistics.ordersIncome),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_income, new Object[0]), statistics.income),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_orders_fee, new Object[0]), statistics.ordersFee),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_other_fee, new Object[0]), statistics.otherFee),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_start_date_balance, new Object[0]), statistics.startBalance),
                    new Pair3(new UiText.ResourceText(com.vtaxi.app.R.string.statistics_finish_date_balance, new Object[0]), statistics.finishBalance)
            )));
        }

        ResponseBuilder() {
            super(1);
        }
    }

    /**
     * Both event streams pass through throttleFirst with a 500 ms window, so of two events 200 ms
     * apart only the first reaches its callback. Each subscription is added to the given
     * disposable. View events go to a callback holding the view, and navigation events go to one
     * holding this view model.
     */
    @Override
    public void onBind(StatisticsView view, CompositeDisposable disposable) {
        disposable.addChild(Rx.subscribeWithDefaults(
                Rx.throttleFirst(view.viewEvents(), 500L),
                false,
                null,
                null,
                null,
                new CallbackAction(0, view),
                15
        ));
        disposable.addChild(Rx.subscribeWithDefaults(
                Rx.throttleFirst(view.navigationEvents(), 500L),
                false,
                null,
                null,
                null,
                new CallbackAction(1, this),
                15
        ));
    }

    /**
     * Immutable state value; equals, hashCode and toString all cover the same four fields.
     */
    public static final class State {
        public final ServiceProvider period;
        public final List<Pair3<UiText.ResourceText, Integer>> statisticsValues;
        public final Throwable error;
        public final boolean loading;

        public State(ServiceProvider period,
                     List<Pair3<UiText.ResourceText, Integer>> statisticsValues,
                     Throwable error,
                     boolean loading) {
            super();

            this.period = period;
            this.statisticsValues = statisticsValues;
            this.error = error;
            this.loading = loading;
        }

        // flagged fields take their defaults, unflagged period, values and error start empty
        public State(ServiceProvider period, List statisticsValues, Throwable error, boolean loading, int i) {
            // Only loading is ever read from the arguments, and only when bit 8 is clear. For
            // example, mask 15 gives TODAY, PaymentDefaults.EMPTY, null, true, and mask 0 gives
            // three nulls with the given loading.
            this(
                    ((i & 1) != 0 ? PresetStatisticsPeriod.TODAY : null),
                    ((i & 2) != 0 ? PaymentDefaults.EMPTY : null),
                    null,
                    ((i & 8) != 0 ? true : loading)
            );
        }

        /**
         * Gives the same result as mask 15, which is the default starting state.
         */
        public State() {
            this(null, null, null, false, 15);
        }

        // a set flag keeps the current value of that field
        public static State copy(State state, ServiceProvider period, List statisticsValues, Throwable error, boolean loading, int i) {
            // A clear bit takes the argument instead. Mask 0 replaces all four fields, and mask 15
            // returns a copy equal to state.
            return new State(
                    (i & 1) != 0 ? state.period : period,
                    (i & 2) != 0 ? state.statisticsValues : statisticsValues,
                    (i & 4) != 0 ? state.error : error,
                    (i & 8) != 0 ? state.loading : loading
            );
        }

        @Override
        public boolean equals(Object o) {
            return this == o ||
                    (o instanceof State) &&
                            Equality.areEqual(period, ((State)o).period) &&
                            Equality.areEqual(statisticsValues, ((State) o).statisticsValues) &&
                            Equality.areEqual(error, ((State)o).error) &&
                            loading == ((State)o).loading;
        }

        @Override
        public int hashCode() {
            // Uses a 31-multiplier hash that is consistent with equals. A null field adds 0 and a
            // true loading adds 1, so an all-null state with loading true hashes to 1.
            return ((((((period == null ? 0 : period.hashCode()) * 31) +
                    (statisticsValues == null ? 0 : statisticsValues.hashCode())) * 31) +
                    (error == null ? 0 : error.hashCode())) * 31) + (loading ? 1 : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder()
                    .append("State(period=")
                    .append(period)
                    .append(", statisticsValues=")
                    .append(statisticsValues)
                    .append(", error=")
                    .append(error)
                    .append(", loading=")
                    .append(loading)
                    .append(")")
                    .toString();
        }
    }

    /**
     * Base of the two actions the reducer accepts; StatisticsStateReducer throws
     * UnreachableStateException for any other subclass.
     */
    public static abstract class StatisticsAction {

        public StatisticsAction() {
            super();
        }

        public StatisticsAction(ConstructorMarker marker) {
        }

        public static final class Response extends StatisticsAction {
            public final Outcome<Throwable, List<Pair3<UiText.ResourceText, Integer>>> either;

            public Response(Outcome<? extends Throwable, ? extends List<Pair3<UiText.ResourceText, Integer>>> either) {
                super();
                // The raw cast stores the wildcard-typed argument in the field's exact generic
                // type.
                this.either = (Outcome) either;
            }

            @Override
            public boolean equals(Object o) {
                return this == o ||
                        o instanceof StatisticsAction.Response &&
                                Equality.areEqual(either, ((StatisticsAction.Response)o).either);
            }

            @Override
            public int hashCode() {
                return (null == either ? 0 : either.hashCode());
            }

            @Override
            public String toString() {
                return "Response(either=" + either + ")";
            }
        }

        /**
         * Each getStatistics stream emits this action first, and the reducer uses it to set the
         * new period and turn loading on.
         */
        public static final class LoadPeriod extends StatisticsAction {
            public final ServiceProvider period;

            public LoadPeriod(ServiceProvider period) {
                super();
                this.period = period;
            }

            @Override
            public boolean equals(Object o) {
                return this == o ||
                        o instanceof StatisticsAction.LoadPeriod &&
                                Equality.areEqual(period, ((StatisticsAction.LoadPeriod)o).period);
            }

            @Override
            public int hashCode() {
                return period == null ? 0 : period.hashCode();
            }

            @Override
            public String toString() {
                return "LoadPeriod(period=" + period + ")";
            }
        }
    }
}
