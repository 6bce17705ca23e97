/*
 * Drives real HTTP calls through OkHttpCallFactory and a TokenAuthenticator against a TaxiBackend
 * started for each test, whose base URL reaches the app through the ApiHosts system property.
 * setUp wires the token store, authenticator and call factory. signIn obtains tokens through the
 * phone and confirm requests. Each test then issues requests through run and checks codes, parsed
 * bodies and what TokenStorage holds. The property is cleared and the backend stopped after every
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/**
 * The app's HTTP stack (OkHttpCallFactory + TokenAuthenticator) against the backend stand-in: a 401
 * refreshes the tokens once and retries; the card requests of CardRepository and their answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthorizedCallsTest {
    /**
     * One converter is shared by the authenticator, AuthSession and JsonBodyParser, so requests
     * and answers are read with a single configuration.
     */
    private final JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    private TaxiBackend backend;
    private TokenStorage tokens;
    private HttpCall.Factory api;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        // Tokens live in a private preferences file named tokens, which the authenticator and the
        // tests both read and write.
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("tokens", Context.MODE_PRIVATE);
        tokens = new TokenStorage(preferences);
        OkHttpClient client = new OkHttpClient();
        // The authenticator gets its own argument-less OkHttpCallFactory rather than api. api is
        // the factory that carries the authenticator, so every call made through run can trigger a
        // refresh.
        TokenAuthenticator authenticator = new TokenAuthenticator(tokens, new OkHttpCallFactory(), converter);
        api = new OkHttpCallFactory(client, authenticator);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /**
     * Applies the given configurer to a fresh HttpRequest.Builder through Function1.invoke, then
     * executes the built request synchronously on api. The response comes back whatever its code.
     * The argument must implement Function1, or the cast throws ClassCastException.
     */
    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return api.newCall(builder.build()).execute();
    }

    /**
     * The phone request makes the backend issue a code, which lastCode reads back by the number's
     * digits alone (79005554433). The confirm answer's wrapped body is parsed as a TokenResult,
     * and both tokens are stored, the refresh token with commit so it is written before the next
     * call.
     */
    private void signIn() throws Exception {
        AuthSession session = new AuthSession(api, tokens, converter);
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 555-44-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(converter,
                run(new ConfirmRequestBuilder(session, "+7 900 555-44-33", backend.lastCode("79005554433"))),
                new RefreshTokenRequest());
        tokens.setAccessToken(signedIn.getAccessToken());
        tokens.preferences.edit().putString("REFRESH_TOKEN", signedIn.getRefreshToken()).commit();
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        // Sign-in runs under a lifetime of -1 so the access token it yields is already expired.
        // Raising the lifetime afterwards keeps the refreshed token valid for the calls that
        // follow.
        backend.setAccessTokenLifetime(-1);
        signIn();
        String expired = tokens.getAccessToken();
        String spentRefresh = tokens.getRefreshToken();
        backend.setAccessTokenLifetime(60_000);

        // This call carries the expired token, so a 200 here means the authenticator refreshed
        // both tokens and retried.
        HttpResponse colors = run(new CarColorDictionaryInit());

        assertEquals(200, colors.code);
        assertNotEquals(expired, tokens.getAccessToken());
        assertNotEquals(spentRefresh, tokens.getRefreshToken());
        // The new token is used as it is: the next call needs no refresh.
        String refreshed = tokens.getRefreshToken();
        assertEquals(200, run(new CarColorDictionaryInit()).code);
        assertEquals(refreshed, tokens.getRefreshToken());
    }

    @Test
    public void aRefusedRefreshFailsTheCallAndLeavesNoAccessToken() throws Exception {
        backend.setAccessTokenLifetime(-1);
        signIn();
        // A refresh token the backend doesn't know makes the refresh fail. The call then throws
        // IOException instead of returning, and the access token is cleared.
        tokens.preferences.edit().putString("REFRESH_TOKEN", "unknown").commit();
        try {
            run(new CarColorDictionaryInit());
            fail();
        } catch (IOException expected) {
        }
        assertNull(tokens.getAccessToken());
    }

    @Test
    public void cardsAreRegisteredListedAndDeleted() throws Exception {
        signIn();
        HttpResponse registered = run(RegisterCardRequest.INSTANCE);
        // The confirmation URL lies under acquiring/confirm/ on the backend and ends with the new
        // card's uid.
        String url = JsonBodyParser.parseBody(converter, registered, new RegisterCardResultType(), true).getUrl();
        assertTrue(url, url.startsWith(backend.baseUrl() + "acquiring/confirm/"));

        List<CardDto> cards = JsonBodyParser.parseBody(converter, run(LoadCardsRequest.INSTANCE), new CardDtoListType(), true);
        assertEquals(1, cards.size());
        CardDto card = cards.get(0);
        assertTrue(url.endsWith(card.getUid()));
        assertEquals("Mir", card.getBrand());
        // For example 220012******3456: 2200, two digits, six asterisks, four digits.
        assertTrue(card.getMask(), card.getMask().matches("2200\\d\\d\\*{6}\\d{4}"));

        HttpResponse deleted = run(new DeleteCardRequest(card.getUid()));
        assertEquals("DELETE", deleted.request.method);
        assertEquals(200, deleted.code);
        assertEquals(0, JsonBodyParser.parseBody(converter, run(LoadCardsRequest.INSTANCE), new CardDtoListType(), true).size());
        assertEquals(404, run(new DeleteCardRequest(card.getUid())).code);
    }

    @Test
    public void spentAttemptsRefuseTheNumberAndSpendTheCode() throws Exception {
        AuthSession session = new AuthSession(api, tokens, converter);
        RefreshTokenHandler handler = new RefreshTokenHandler(session);
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 777-66-55"));
        String code = backend.lastCode("79007776655");
        // Picks a code that surely differs from the real one: 0000, or 1111 when the real code is
        // 0000.
        String wrong = "0000".equals(code) ? "1111" : "0000";
        // The first two wrong attempts go unchecked. The third, passed to RefreshTokenHandler,
        // must throw InvalidStateError. After that even the right code is refused with
        // ServerAuthException.
        run(new ConfirmRequestBuilder(session, "+7 900 777-66-55", wrong));
        run(new ConfirmRequestBuilder(session, "+7 900 777-66-55", wrong));
        try {
            handler.invoke(run(new ConfirmRequestBuilder(session, "+7 900 777-66-55", wrong)));
            fail();
        } catch (InvalidStateError expected) {
        }
        try {
            handler.invoke(run(new ConfirmRequestBuilder(session, "+7 900 777-66-55", code)));
            fail();
        } catch (ServerAuthException expected) {
        }
        assertNull(tokens.getAccessToken());
    }
}
