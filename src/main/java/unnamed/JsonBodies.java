package unnamed;

import java.nio.charset.StandardCharsets;

/** A JSON request body (UTF-8, application/json) for the feed's small requests. */
public final class JsonBodies {
    private JsonBodies() {
    }

    public static RequestBody of(com.google.gson.JsonObject json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        return new RequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.length, 0);
    }
}
