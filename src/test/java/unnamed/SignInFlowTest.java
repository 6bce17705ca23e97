/*
 * Drives sign-in end to end: a phone auth request makes the backend issue a code, then three
 * confirm replies are read by one RefreshTokenHandler. The first uses a wrong code, the second the
 * issued code, the third that code again. TokenStorage over Robolectric's "signin"
 * SharedPreferences is shared with the AuthSession. The test checks that a refusal leaves no
 * access token, that success stores the returned access and refresh tokens, and that a spent code
 * is refused without replacing them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import java.util.Collections;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/** Phone -> code -> signed in, the confirm reply read by the app's RefreshTokenHandler against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInFlowTest {
    private final JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    private TaxiBackend backend;
    private TokenStorage tokens;
    private AuthSession session;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        // The same TokenStorage instance goes to the session, so what RefreshTokenHandler stores
        // is what the assertions read back.
        tokens = new TokenStorage(RuntimeEnvironment.getApplication().getSharedPreferences("signin", Context.MODE_PRIVATE));
        session = new AuthSession(new OkHttpCallFactory(), tokens, converter);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /**
     * The request builders are passed as Object and cast to Function1 without a check; one that is
     * not a Function1 throws ClassCastException here. Requests go through session.client rather
     * than a new factory.
     */
    private HttpResponse call(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return session.client.newCall(builder.build()).execute();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheSentCodeSignsIn() throws Exception {
        String phone = "+7 (900) 123-45-67";
        call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone));
        // The backend files the code under the phone's digits only: "+7 (900) 123-45-67" becomes
        // "79001234567".
        String code = backend.lastCode("79001234567");
        assertNotNull(code);

        RefreshTokenHandler handler = new RefreshTokenHandler(session);
        try {
            // Picks a code sure to differ from the sent one: "1111" if the sent code is "0000",
            // otherwise "0000".
            handler.invoke(call(new ConfirmRequestBuilder(session, phone, "0000".equals(code) ? "1111" : "0000")));
            fail("a wrong code signed in");
        } catch (ServerAuthException expected) {
            assertEquals(null, tokens.getAccessToken());
        }

        TokenResult result = (TokenResult) handler.invoke(call(new ConfirmRequestBuilder(session, phone, code)));
        assertEquals(result.getAccessToken(), tokens.getAccessToken());
        assertEquals(result.getRefreshToken(), tokens.getRefreshToken());

        try {
            handler.invoke(call(new ConfirmRequestBuilder(session, phone, code)));
            fail("a spent code signed in again");
        } catch (ServerAuthException expected) {
            assertEquals(result.getAccessToken(), tokens.getAccessToken());
        }
    }
}
