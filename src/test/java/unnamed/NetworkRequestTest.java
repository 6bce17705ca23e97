package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import stub.backend.TaxiBackend;

/** Request building through the project's URL helper and request configurers, sent to the backend stand-in. */
public class NetworkRequestTest {
    private TaxiBackend backend;

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        if (backend != null) backend.stop();
    }

    @Test
    public void urlsUseTheCodesHostsUnlessTheSettingNamesAnother() {
        assertEquals("https://api.taxi.example/mobile/v2/auth/phone", TaxiUtils.buildApiUrl("auth/phone", 2).toString());
        assertEquals("https://api-v4.taxi.example/settings/countries/at_and_list?point=1.0,2.0",
                TaxiUtils.buildApiUrl("settings/countries/at_and_list?point=1.0,2.0", 4).toString());
        System.setProperty(ApiHosts.PROPERTY, "http://localhost:8089");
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
        assertEquals("from=2026-12-01T00:00:00+03:00&to=2026-12-08T00:00:00+03:00", url.encodedQuery());
        assertEquals("GET", statistics.build().method);

        HttpRequest.Builder reject = new HttpRequest.Builder();
        RejectDistributionRequest.INSTANCE.invoke(reject);
        HttpRequest request = reject.build();
        assertEquals("POST", request.method);
        assertEquals("https://api.taxi.example/mobile/v3/distribution/reject", request.url.toString());
        assertEquals(0, request.body.contentLength());
    }

    private static HttpRequest refreshRequest(String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        MediaType type = MediaTypeUtils.appendParameter(MediaType.Companion.get("application/json"), "; charset=utf-8");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        new TokenRequestInit(new ByteArrayBody(bytes, type, bytes.length, 0)).invoke(builder);
        return builder.build();
    }

    /** Sends a built request with OkHttp, as the app's call factory does. */
    private static Response send(HttpRequest request) throws Exception {
        Buffer buffer = new Buffer();
        request.body.writeTo(buffer);
        okhttp3.Request.Builder out = new okhttp3.Request.Builder().url(request.url).method(request.method,
                okhttp3.RequestBody.create(buffer.readByteArray(), okhttp3.MediaType.get(request.body.contentType().toString())));
        for (int i = 0; i < request.headers.size(); i++) out.addHeader(request.headers.name(i), request.headers.value(i));
        return new OkHttpClient().newCall(out.build()).execute();
    }

    @Test
    public void refreshRequestIsAPostToAuthTokenAndReachesTheSetBackend() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        OkHttpClient http = new OkHttpClient();
        okhttp3.MediaType json = okhttp3.MediaType.get("application/json");
        http.newCall(new okhttp3.Request.Builder().url(TaxiUtils.buildApiUrl("auth/phone", 2))
                .post(okhttp3.RequestBody.create("{\"type\":0,\"phone\":\"+7 900 000 11 22\"}", json)).build()).execute().close();
        String confirm = "{\"login\":\"79000001122\",\"code\":\"" + backend.lastCode("79000001122") + "\"}";
        String tokens;
        try (Response r = http.newCall(new okhttp3.Request.Builder().url(TaxiUtils.buildApiUrl("auth/confirm", 2))
                .post(okhttp3.RequestBody.create(confirm, json)).build()).execute()) {
            tokens = r.body().string();
        }
        String refresh = JsonParser.parseString(tokens).getAsJsonObject().getAsJsonObject("data").get("refresh_token").getAsString();

        HttpRequest request = refreshRequest("{\"refresh_token\":\"" + refresh + "\"}");
        assertEquals("POST", request.method);
        assertEquals(backend.baseUrl() + "mobile/v2/auth/token", request.url.toString());
        assertEquals("application/json; charset=utf-8", request.body.contentType().toString());
        try (Response first = send(request)) {
            assertEquals(200, first.code());
            JsonObject data = JsonParser.parseString(first.body().string()).getAsJsonObject().getAsJsonObject("data");
            assertTrue(!data.get("refresh_token").getAsString().equals(refresh));
        }
    }
}
