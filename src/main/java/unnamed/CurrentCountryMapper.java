/*
 * Selects the countrySelections stream from a CountryActions; the view model throttles it, stores
 * the country and exits.
 */
package unnamed;

public final class CurrentCountryMapper
	extends Lambda
	implements Function1<CountryActions, SubscribableSource<? extends Country2>>
{
	public static final CurrentCountryMapper INSTANCE = new CurrentCountryMapper();
	
	public CurrentCountryMapper()
	{
		super(1);
	}
	
	@Override
	public Object invoke(Object countryActions)
	{
		return ((CountryActions) countryActions).countrySelections();
	}
}
