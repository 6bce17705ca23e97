/*
 * Pure reducer that turns a country picker state and an event into a new state;
 * CountryPickerViewModel hands its INSTANCE to ReducerStore.
 */
package unnamed;

import unnamed.CountryPickerViewModel.CountryPickerEvent;
import unnamed.CountryPickerViewModel.CountryPickerEvent.CountrySelected;
import unnamed.CountryPickerViewModel.CountryPickerEvent.QueryChanged;
import unnamed.CountryPickerViewModel.CountryPickerState;

public final class CountryPickerReducer extends Lambda implements Function2<CountryPickerState, CountryPickerEvent, CountryPickerState>
{
    public static final CountryPickerReducer INSTANCE = new CountryPickerReducer();

    public CountryPickerReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object stateArg, Object event)
    {
        CountryPickerState state = (CountryPickerState) stateArg;
		if (event instanceof CountrySelected)
		{
			// Mask 3 keeps counties and query from the old state, but bit 4 is unset, so
			// currentCountry becomes null.
			return CountryPickerState.copy(state, null, null, null, 3);
		}
		else if (event instanceof QueryChanged)
		{
			// Mask 5 keeps counties and currentCountry, and bit 2 is unset, so the event's query
			// replaces the old one.
			return CountryPickerState.copy(state, null, ((QueryChanged) event).query, null, 5);
		}
		else
		{
			// Any event subtype other than the two above is rejected rather than ignored.
			throw new UnreachableStateException();
		}
    }
}
