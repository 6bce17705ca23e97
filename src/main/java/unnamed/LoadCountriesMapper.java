/*
 * Selects the closeEvents stream from a CountryActions; the view model throttles it and makes the
 * router exit for each item that passes.
 */
package unnamed;

public final class LoadCountriesMapper extends Lambda implements Function1<CountryActions, SubscribableSource<? extends UnitValue>>
{
    public static final LoadCountriesMapper INSTANCE = new LoadCountriesMapper();

    public LoadCountriesMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object countryActions)
    {
        return ((CountryActions) countryActions).closeEvents();
    }
}
