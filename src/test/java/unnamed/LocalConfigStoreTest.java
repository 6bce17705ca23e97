package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stored countries and projects (OrderRepository, the app's LocalConfigStore) as the app
 * component creates them: what one store saves, the next store built on the same preferences reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalConfigStoreTest {

    @Test
    public void savedCountriesAndStoredProjectsAreReadBackByTheNextStore() {
        Application app = ApplicationProvider.getApplicationContext();
        AppComponentImpl component = new AppComponentImpl(app);
        CountryDto country = component.jsonConverter.fromJson("{\"id\":\"ru\",\"name\":\"Россия\","
                + "\"code\":\"RU\",\"language\":\"ru\",\"phone_prefix\":\"7\","
                + "\"center\":\"POINT (37.62 55.75)\"}", CountryDto.class);
        OrderRepository.saveCountries(component.localConfigStore(), Collections.singletonList(country));
        // A point's x is the longitude, its y the latitude.
        component.preferences.edit().putString("PROJECTS", "[{\"id\":7,\"active\":3,\"lat\":55.7,\"lon\":37.6,"
                + "\"config\":{\"autodistribution_time\":0,\"use_proxy\":true,\"proxy_url\":\"proxy.test:3128\","
                + "\"proxy_excluded_hosts\":[\"maps.test\"],\"order\":{\"order_bonus_available\":true,"
                + "\"order_bonus_percent\":10,\"order_bonus_amount\":3,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":300}}}]").commit();

        OrderRepository store = new AppComponentImpl(app).localConfigStore();

        Country2 read = store.countries.get(0);
        assertEquals("RU", read.code);
        assertEquals(55.75, read.centerLocation.latitude, 1e-9);
        assertEquals(37.62, read.centerLocation.longitude, 1e-9);
        Project project = store.findProject(7);
        assertEquals(Project.ProjectStatus.FULL_ACTIVE, project.status);
        assertEquals(10, project.settings.discountSettings.percents);
        assertEquals(3, project.settings.discountSettings.count);
        // No distribution time from the server: 15 seconds.
        assertEquals(15, project.settings.distributionDuration.seconds);
        // Preorders end before they may start (600 + 300 > 300): off although available.
        assertFalse(project.settings.preorderSettings.getEnabled());
        assertTrue(project.settings.proxySettings.enableProxy);
        assertEquals("proxy.test", project.settings.proxySettings.proxyServer.host);
        assertEquals(3128, project.settings.proxySettings.proxyServer.port);
    }
}
