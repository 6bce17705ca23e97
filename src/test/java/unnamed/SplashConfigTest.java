package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.TaxiBackend;

/**
 * The splash's config: by location (the countries saved and the country at the point found)
 * or, without a location, the default list; asked with the app's own requests of the backend
 * stand-in and read by the splash's savers into the app's stored countries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashConfigTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse call(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return new OkHttpCallFactory().newCall(builder.build()).execute();
    }

    @Test
    public void configByLocationSavesTheCountriesAndFindsTheOneAtThePoint() throws Exception {
        OrderRepository store = component.localConfigStore();
        Pair3<Country2, List<Country2>> config = (Pair3<Country2, List<Country2>>) new ResponseParser(store)
                .invoke(call(new CountriesUrlRequest(new GeoPoint(53.91, 27.56))));
        assertEquals("BY", config.first.code);
        assertEquals(3, config.second.size());
        assertEquals(3, store.countries.size());
        // Stored: a store built later on the same preferences reads them back.
        assertEquals("BY", new AppComponentImpl(RuntimeEnvironment.getApplication()).localConfigStore().countries.get(1).code);

        // Far from every served country: the list, but no current country.
        config = (Pair3<Country2, List<Country2>>) new ResponseParser(store)
                .invoke(call(new CountriesUrlRequest(new GeoPoint(-45.0, -120.0))));
        assertNull(config.first);
    }

    @Test
    public void withoutALocationTheDefaultListIsSavedAndARefusalSavesNothing() throws Exception {
        OrderRepository store = component.localConfigStore();
        HttpRequest.Builder refused = new HttpRequest.Builder();
        refused.url = TaxiUtils.buildApiUrl("settings/countries/at_and_list?point=nowhere", 4);
        try {
            new ResponseParser(store).invoke(new OkHttpCallFactory().newCall(refused.build()).execute());
            fail();
        } catch (AuthException expected) {
            assertEquals(400, expected.getCode());
        }
        assertEquals(0, store.countries.size());

        List<Country2> countries = (List<Country2>) new NewsPageMapper(store).invoke(call(CountriesSettingsInit.INSTANCE));
        assertEquals(3, countries.size());
        assertEquals("RU", store.countries.get(0).code);
    }
}
