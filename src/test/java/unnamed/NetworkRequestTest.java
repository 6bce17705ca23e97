/*
 * Checks API URL building with and without the host override property. It also checks the method,
 * path, query and body that two driver request configurers put on a builder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

/** Request building through the project's URL helper and request configurers. */
public class NetworkRequestTest {
    @After
    public void tearDown() {
        // The override is cleared after each test so the default-host assertions hold in any
        // order.
        System.clearProperty(ApiHosts.PROPERTY);
    }

    @Test
    public void urlsUseTheCodesHostsUnlessTheSettingNamesAnother() {
        assertEquals("https://api.taxi.example/mobile/v2/auth/phone", TaxiUtils.buildApiUrl("auth/phone", 2).toString());
        // Version 4 goes to its own default host with no mobile prefix, and the query string is
        // kept as given.
        assertEquals("https://api-v4.taxi.example/settings/countries/at_and_list?point=1.0,2.0",
                TaxiUtils.buildApiUrl("settings/countries/at_and_list?point=1.0,2.0", 4).toString());
        System.setProperty(ApiHosts.PROPERTY, "http://localhost:8089");
        // With the override, one host serves both versions: version 3 keeps the mobile prefix, and
        // version 4 takes a bare v4 path.
        assertEquals("http://localhost:8089/mobile/v3/order/create", TaxiUtils.buildApiUrl("order/create", 3).toString());
        assertEquals("http://localhost:8089/v4/storage/files?type=AVATAR",
                TaxiUtils.buildApiUrl("storage/files?type=AVATAR", 4).toString());
    }

    @Test
    public void driverRequestsCarryTheirParameters() throws Exception {
        HttpRequest.Builder statistics = new HttpRequest.Builder();
        ZonedDateTime from = ZonedDateTime.of(2026, 12, 1, 0, 0, 0, 0, ZoneOffset.ofHours(3));
        new StatisticsRequestConfigurer(from, from.plusDays(7)).invoke(statistics);
        okhttp3.HttpUrl url = statistics.build().url;
        assertEquals("/mobile/v3/driver/statistics", url.encodedPath());
        // Both bounds are written in ISO form with their offset, seven days apart.
        assertEquals("from=2026-12-01T00:00:00+03:00&to=2026-12-08T00:00:00+03:00", url.encodedQuery());
        assertEquals("GET", statistics.build().method);

        HttpRequest.Builder reject = new HttpRequest.Builder();
        RejectDistributionRequest.INSTANCE.invoke(reject);
        HttpRequest request = reject.build();
        assertEquals("POST", request.method);
        assertEquals("https://api.taxi.example/mobile/v3/distribution/reject", request.url.toString());
        // The reject POST carries a body, but it is empty.
        assertEquals(0, request.body.contentLength());
    }
}
