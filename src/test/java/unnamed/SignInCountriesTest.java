/*
 * Checks that the request CountriesSettingsInit configures is a GET to /v4/settings/countries/,
 * and that TaxiBackend answers it with more than one country. Each country must carry a
 * phone_prefix of digits with an optional leading plus. The backend's base URL goes into the
 * JVM-wide ApiHosts.PROPERTY, which tearDown clears again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import stub.backend.TaxiBackend;

/** The countries that the sign-in's country selector offers, asked for with the app's own request. */
public class SignInCountriesTest {
    /**
     * Stays null until the test starts the backend, so tearDown checks for null and a failure
     * before the start does not add a second error.
     */
    private TaxiBackend backend;

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        if (backend != null) backend.stop();
    }

    @Test
    public void countryListComesWithPhonePrefixes() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        CountriesSettingsInit.INSTANCE.invoke(builder);
        HttpRequest request = builder.build();
        assertEquals("GET", request.method);
        assertEquals("/v4/settings/countries/", request.url.encodedPath());

        HttpResponse response = new OkHttpCallFactory().newCall(request).execute();
        assertTrue(response.isSuccessful());
        JsonObject body = JsonParser.parseString(response.body.string()).getAsJsonObject();
        JsonArray countries = body.getAsJsonObject("result").getAsJsonArray("countries");
        assertTrue(countries.size() > 1);
        for (int i = 0; i < countries.size(); i++) {
            JsonObject country = countries.get(i).getAsJsonObject();
            // The pattern allows an optional plus and then at least one digit: "+7" and "375"
            // pass, while "+" or "7a" fail.
            assertTrue(country.get("phone_prefix").getAsString().matches("\\+?\\d+"));
        }
    }
}
