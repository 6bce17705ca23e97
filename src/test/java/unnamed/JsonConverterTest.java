/*
 * Checks the app's JsonConverter in both directions: request objects serialise under their
 * JsonName keys, and error answers parse into ApiErrorResponse. The parse test also pins what the
 * converter does with an unknown key, an empty body and a truncated body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;

/** Request bodies written and answers read through the app's JsonConverter and its JsonName fields. */
public class JsonConverterTest {
    /**
     * One converter shared by the tests; with identity field naming, the snake_case keys in the
     * expected output come from the JsonName annotations.
     */
    private final JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

    @Test
    public void requestBodiesUseTheJsonNames() {
        // The token request is written through a captured type from TokenRequestType rather than
        // through its class.
        assertEquals("{\"refresh_token\":\"r1\"}", converter.toJson(new TokenRequest("r1"), new TokenRequestType().type));
        assertEquals("{\"phone\":\"79001234567\",\"confirmation_code\":\"0042\"}",
                converter.toJson(new VerifyCodeRequest("79001234567", "0042"), VerifyCodeRequest.class));
    }

    @Test
    public void errorAnswersAreReadAndAMalformedBodyIsASyntaxError() {
        // The extra unknown key is skipped rather than failing the parse.
        ApiErrorResponse error = converter.fromJson("{\"type\":\"wrong_code\",\"message\":\"Wrong code\","
                + "\"fields\":[{\"id\":11121,\"message\":\"Wrong code\"}],\"unknown\":1}", ApiErrorResponse.class);
        assertEquals("Wrong code", error.getMessage());
        assertEquals(11121, error.getFields().get(0).getId());
        // An empty body gives null rather than an exception; only the truncated body throws.
        assertNull(converter.fromJson("", ApiErrorResponse.class));
        try {
            converter.fromJson("{\"type\":", ApiErrorResponse.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }
}
