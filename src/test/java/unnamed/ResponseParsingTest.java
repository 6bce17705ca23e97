/*
 * Sends real HTTP calls through OkHttpCallFactory to a TaxiBackend server, building each request
 * with the app's request-builder functions and reading the answers with JsonBodyParser. call()
 * takes any such builder as an untyped Function1, lets it fill an HttpRequest.Builder and runs the
 * call synchronously. The sign-in test runs in order: request a code, fail with a wrong code,
 * confirm with the right one, then refresh, each step using what the previous one returned. The
 * last test parses a truncated body built by hand, with no network involved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stub.backend.TaxiBackend;

/** The app's sign-in, refresh and splash calls through its call factory to the backend stand-in, answers read by JsonBodyParser. */
public class ResponseParsingTest {
    /**
     * Built directly rather than taken from an app component, so parsing here does not depend on
     * app setup.
     */
    private final JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    private final OkHttpCallFactory http = new OkHttpCallFactory();
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse call(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return http.newCall(builder.build()).execute();
    }

    @Test
    public void signInAnswersAreReadAndARefusedCodeIsAnHttpError() throws Exception {
        AuthSession session = new AuthSession(http, null, converter);
        HttpResponse sent = call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 (900) 111-22-33"));
        // The code request is answered with the two resend delays, 30 and 60.
        ResendDelays delays = JsonBodyParser.parseWrappedBody(converter, sent, new ResendDelaysTypeToken());
        assertEquals(30, delays.defaultDelay());
        assertEquals(60, delays.alternateDelay());

        // The server's issued code is looked up by the phone's digits alone, not by the formatted
        // number.
        String code = backend.lastCode("79001112233");
        // Picks whichever of "0000" and "1111" differs from the real code, so this confirmation is
        // always wrong.
        HttpResponse refused = call(new ConfirmRequestBuilder(session, "+7 (900) 111-22-33", "0000".equals(code) ? "1111" : "0000"));
        assertEquals(400, refused.code);
        assertEquals("11122", refused.header("X-Result-Code"));
        try {
            // With the last argument true, a refused answer is raised as an AuthException carrying
            // the HTTP code 400.
            JsonBodyParser.parseBody(converter, refused, new RefreshTokenRequest(), true);
            fail();
        } catch (AuthException expected) {
            assertEquals(400, expected.getCode());
        }

        HttpResponse confirmed = call(new ConfirmRequestBuilder(session, "+7 (900) 111-22-33", code));
        assertEquals("11120", confirmed.header("X-Result-Code"));
        TokenResult tokens = JsonBodyParser.parseWrappedBody(converter, confirmed, new RefreshTokenRequest());
        assertTrue(tokens.getAccessToken().length() > 10);

        // The refresh call that TokenAuthenticator makes when an access token has expired.
        byte[] refresh = converter.toJson(new TokenRequest(tokens.getRefreshToken()), new TokenRequestType().type)
                .getBytes(StandardCharsets.UTF_8);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        new TokenRequestInit(new ByteArrayBody(refresh, JsonBodyParser.JSON_MEDIA_TYPE, refresh.length, 0)).invoke(builder);
        TokenResult renewed = JsonBodyParser.parseWrappedBody(converter, http.newCall(builder.build()).execute(),
                new TokenResponseType());
        // Both tokens change on refresh, so the server does not hand back the old pair.
        assertTrue(!renewed.getRefreshToken().equals(tokens.getRefreshToken()));
        assertTrue(!renewed.getAccessToken().equals(tokens.getAccessToken()));
    }

    @Test
    public void splashAsksForTheCountriesAtThePoint() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        new CountriesUrlRequest(new GeoPoint(53.91, 27.56)).invoke(builder);
        HttpRequest request = builder.build();
        assertEquals("GET", request.method);
        // The point goes into the query as latitude,longitude, and the path carries the v4
        // segment.
        assertEquals(backend.baseUrl() + "v4/settings/countries/at_and_list?point=53.91,27.56", request.url.toString());
        CountryListResponse countries = JsonBodyParser.parseBody(converter, http.newCall(request).execute(),
                new CountryListTypeToken(), true);
        assertEquals("BY", countries.getCurrentCountry().getCode());
        // The centre comes back as WKT text, with longitude first.
        assertEquals("POINT (27.5615 53.9045)", countries.getCurrentCountry().getCenterLocation());
        assertEquals(3, countries.getResult().getCountries().size());
    }

    @Test
    public void aMalformedBodyIsASyntaxError() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        // buildApiUrl with version 2 gives the URL; it only has to be valid, since nothing is
        // sent.
        builder.url = TaxiUtils.buildApiUrl("auth/token", 2);
        // The body stops right after the first key, so the JSON reader hits the end of input and
        // Gson raises JsonSyntaxException.
        HttpResponse response = new HttpResponse(builder.build(), 200, "OK", new HttpHeaders.Builder().build(),
                new HttpBody("{\"data\":{\"access_token\":".getBytes(StandardCharsets.UTF_8), JsonBodyParser.JSON_MEDIA_TYPE),
                null, null, null, 0, 0);
        try {
            JsonBodyParser.parseWrappedBody(converter, response, new RefreshTokenRequest());
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }
}
