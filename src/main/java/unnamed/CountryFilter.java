package unnamed;

/**
 * Turns the country selector's search text into the event that narrows the list.
 */
public final class CountryFilter extends Lambda implements Function1<String, CountryPickerViewModel.CountryPickerEvent.QueryChanged> {
    public static final CountryFilter INSTANCE = new CountryFilter();

    public CountryFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object query) {
        return new CountryPickerViewModel.CountryPickerEvent.QueryChanged((String) query);
    }
}
