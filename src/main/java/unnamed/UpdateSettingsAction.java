/*
 * Sets up an HTTP request builder as a POST to the settings update endpoint with a JSON body. The
 * body holds the forceRefresh flag and is serialized through the profile store's JSON converter.
 * The text is encoded in the media type's charset when it names one. Otherwise UTF-8 is used and a
 * utf-8 charset parameter is added to the media type, so the content type matches the bytes.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class UpdateSettingsAction extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final boolean forceRefresh;
    public final ProfileStore api;
    
    public UpdateSettingsAction(ProfileStore api, boolean forceRefresh) { super(1);
        this.api = api;
        this.forceRefresh = forceRefresh;
    }
    
    @java.lang.Override 
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) o;
        httpRequestBuilder.url = TaxiUtils.buildApiUrl("settings/update", 2);
        {
            SettingsUpdateBody request = new SettingsUpdateBody(Boolean.valueOf(forceRefresh), null, 2);
            JsonConverter jsonConversionEngine = api.serializer;
            MediaType json = JsonBodyParser.JSON_MEDIA_TYPE;
            String jsonSerialized = jsonConversionEngine.toJson(request, new JxTypeToken().type);
            Charset encoding = Charsets.UTF_8;
            MediaType jsonMediaType = json;
            // Suppose the JSON media type carries no charset parameter. The bytes are then UTF-8,
            // and the request's media type gains "; charset=utf-8" to say so.
            if (json != null) {
                Pattern pattern = MediaType.PATTERN;
                Charset charset = json.charset(null);
                if (charset == null) {
                    MediaType.Companion companion = MediaType.Companion;
                    jsonMediaType = TextUtils2.withCharset(json, "; charset=utf-8");
                } else {
                    encoding = charset;
                }
            }
            byte[] jsonData = jsonSerialized.getBytes(encoding);
            int length = jsonData.length;
            Util.checkOffsetAndCount(jsonData.length, 0, length);
            // The length is the encoded byte count, not the character count, so multibyte
            // characters are sized correctly.
            RequestBody body = new RequestBody(jsonData, jsonMediaType, length, 0);
            httpRequestBuilder.method("POST", body);
        }
        return UnitValue.INSTANCE;
    }
}
