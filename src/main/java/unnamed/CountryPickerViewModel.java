/*
 * Builds the country picker's state store and connects user actions to repository writes and
 * navigation. The state starts with configStore.countries, no query and the given current country,
 * and the store applies CountryPickerReducer to events from queryChanges. Two action streams come
 * through addBinding with a mapper and are throttled with a window of 500. Close events make the
 * router exit, while country selections are first written to repository.selectedCountry() and then
 * exit. Both subscriptions are added to disposables.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class CountryPickerViewModel extends BaseViewModel<CountryPickerViewModel.CountryPickerState, CountryPickerViewModel.CountryPickerEvent, CountryActions>
{
    public final CountryRepository repository;
    public final TaskQueue2 router;
    /**
     * Merged and shared stream built over the title binding; the store is constructed over it.
     */
    public final SubscribableSource<CountryPickerEvent.QueryChanged> queryChanges;

    public final ReducerStore<CountryPickerState, CountryPickerEvent> store;

    @Override
    public ReducerStore<CountryPickerState, CountryPickerEvent> getStore()
    {
        return store;
    }

    public CountryPickerViewModel(CountryRepository repository, TaskQueue2 router, OrderRepository configStore, Country2 currentCountry) {
        this.repository = repository;
        this.router = router;
        // The merge gets a one-element array, so it adds no second source.
        this.queryChanges = FlowKt.shareFlow(FlowKt.mergeArray(new SubscribableSource[]{
                new SubscribeOnWrapper(addBinding(TitleMapper.instance), CountryFilter.INSTANCE)
        }));

		// The initial query is null, so no filter text is present until a QueryChanged event is
		// reduced.
		this.store = new ReducerStore<>(
			new CountryPickerState(
				configStore.countries,
				null,
				currentCountry
			),
			CountryPickerReducer.INSTANCE,
			queryChanges
		);
        // Handler for the closeEvents stream chosen by LoadCountriesMapper: any value leads to
        // router.exit().
        final class OnLoadTimeout extends Lambda implements Function1<UnitValue, UnitValue> {
            @Override
            public Object invoke(Object unitValue) {
                CountryPickerViewModel.this.router.exit();
                return UnitValue.INSTANCE;
            }

            public OnLoadTimeout() {
                super(1);
            }
        }
        // throttleFirst passes the first item and drops the rest within the window, so a burst of
        // close events calls exit once.
        disposables.add(Rx.subscribeBy(Rx.throttleFirst(
                    addBinding(LoadCountriesMapper.INSTANCE),
                    500L
        ), false,null,  null, null, new OnLoadTimeout(), 15));

        // Stores the chosen country before exiting, so the repository holds the choice when the
        // screen leaves.
        final class OnCountrySelectedHandler extends Lambda implements Function1<Country2, UnitValue> {
            @Override
            public Object invoke(Object country) {
                CountryPickerViewModel.this.repository.selectedCountry().set((Country2) country);
                CountryPickerViewModel.this.router.exit();
                return UnitValue.INSTANCE;
            }

            public OnCountrySelectedHandler() {
                super(1);
            }
        }
        // Same throttling as the close stream, so a burst of selections writes and exits once.
        disposables.add(Rx.subscribeBy(Rx.throttleFirst(
                addBinding(CurrentCountryMapper.INSTANCE),
                500L
        ), false,null,null, null, new OnCountrySelectedHandler(), 15));
    }

    /**
     * Immutable screen state; the field named counties holds the country list.
     */
    public static final class CountryPickerState {
        public final List<Country2> counties;
        public final String query;
        public final Country2 currentCountry;

		public CountryPickerState(List<Country2> counties, String query, Country2 currentCountry) {
			this.counties = counties;
			this.query = query;
			this.currentCountry = currentCountry;
		}

		/**
		 * Each mask bit takes a field from state: bit 1 counties, bit 2 query, bit 4
		 * currentCountry. An unset bit for counties or currentCountry gives null and discards the
		 * passed argument, while for query the argument is kept; e.g. mask 2 with any arguments
		 * yields (null, state.query, null).
		 */
		public static CountryPickerState copy(CountryPickerState state, List counties, String query, Country2 currentCountry, int mask)
		{
			if((mask & 1) != 0){
				counties = state.counties;
			} else {
				counties = null;
			}
			if ((mask & 2) != 0){
				query = state.query;
			}
			if ((mask & 4) != 0){
				currentCountry = state.currentCountry;
			} else {
				currentCountry = null;
			}

			return new CountryPickerState(counties, query, currentCountry);
		}

		/**
		 * The mask argument is not read; counties and currentCountry are stored as passed.
		 */
		public CountryPickerState(List counties, String query, Country2 currentCountry, int mask){
        	this.counties = counties;
        	// The query always starts out null here.
        	this.query = null;
        	this.currentCountry = currentCountry;
        }
        
        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            }
            else if (other instanceof CountryPickerState)
            {
				CountryPickerState copy = (CountryPickerState) other;
				// Two states are equal only when all three fields match, which keeps equals
				// consistent with hashCode.
				return Equality.areEqual(counties, copy.counties) &&
						Equality.areEqual(query, copy.query) &&
						Equality.areEqual(currentCountry, copy.currentCountry);
			}
			else
			{
				return false;
            }
        }
        
        @Override
        public int hashCode()
        {
            // Null fields add 0, and the multiplier 31 mixes fields in declaration order.
            int result = counties != null ? counties.hashCode() : 0;
            result = 31 * result + (query != null ? query.hashCode() : 0);
            result = 31 * result + (currentCountry != null ? currentCountry.hashCode() : 0);
            
            return result;
        }
        
        @Override
        public String toString()
        {
            StringBuilder buff = TextUtils2.newBuilder("State(counties=");
            buff.append(counties);
            buff.append(", query=");
            buff.append(query);
            buff.append(", currentCountry=");
            buff.append(currentCountry);
            buff.append(")");
            
            return buff.toString();
        }
    }

    /**
     * Base of the picker events; CountryPickerReducer handles QueryChanged and CountrySelected and
     * throws on any other subtype.
     */
    public static abstract class CountryPickerEvent
    {

        public static final class QueryChanged extends CountryPickerEvent
        {
            public final String query;

            public QueryChanged(String query) {
                super(null);
                this.query = query;
            }

            @Override
            public boolean equals(Object other)
            {
                if (this == other)
				{
					return true;
				}
				else if (other instanceof QueryChanged)
				{
					QueryChanged otherCopy = (QueryChanged) other;
					return Equality.areEqual(query, otherCopy.query);
				}
				else
				{
					return false;
				}
			}

            @Override
            public int hashCode() {
                // A null query hashes to 0, matching equals, which treats two null queries as
                // equal.
                return query != null ? query.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.appendTwo(TextUtils2.newBuilder("QueryChanged(query="), query, ")");
            }
        }

        /**
         * Carries no country, so every instance equals every other one, all hash to 0, and
         * toString always prints country=null.
         */
        public static final class CountrySelected extends CountryPickerEvent
        {
            @Override
            public String toString() {
                return "CountrySelected(country=" + null + ')';
            }

            @Override
            public int hashCode() {
                return 0;
            }

            @Override
            public boolean equals(Object o)
            {
                if (this == o)
                {
                    return true;
                }
                else if (o instanceof CountrySelected)
                {
                    return Equality.areEqual(null, null);
                }
                else
                {
                    return false;
                }
            }
        }

        public CountryPickerEvent() {
        }

        /**
         * The marker argument is ignored; QueryChanged reaches this constructor by passing null.
         */
        public CountryPickerEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
