/*
 * A shared one-argument lambda that points an HttpRequestBuilder at the settings/countries/ path
 * built by TaxiUtils.buildApiUrl, then returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class CountriesSettingsInit extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, Unit> {
    public static final CountriesSettingsInit INSTANCE = new CountriesSettingsInit();

    public CountriesSettingsInit() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((HttpRequest.HttpRequestBuilder) obj).url = TaxiUtils.buildApiUrl("settings/countries/", 4);
        return Unit.INSTANCE;
    }
}
