/*
 * Configures an HTTP request builder to POST the driver's current coordinates as JSON to the
 * position/driverscoords endpoint built by TaxiUtils.buildApiUrl. Only latitude and longitude are
 * copied into a GeoPoint3, which the owner's converter then serializes.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PositionUpdateRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final DriverStateSender owner;
    public final GeoPoint position;

    public PositionUpdateRequest(DriverStateSender owner, GeoPoint position) {
        super(1);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) o;
        request.url = TaxiUtils.buildApiUrl("position/driverscoords", 3);
        GeoPoint position = this.position;
        GeoPoint3 coords = new GeoPoint3(position.latitude, position.longitude);
        JsonConverter converter = this.owner.jsonConverter;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = converter.toJson(coords, new DriverCoordsTypeToken().type);
        Charset charset = Charsets.UTF_8;
        MediaType type = mediaType;
        // Without a declared charset, the JSON is encoded as UTF-8 and the content type gains ";
        // charset=utf-8". With one, that charset encodes the bytes. A null media type keeps UTF-8.
        if (mediaType != null) {
            Pattern pattern = MediaType.TYPE_SUBTYPE;
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                type = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // With offset 0 and count equal to the array length, this range check passes for any
        // array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        request.method("POST", new ByteArrayRequestBody(bytes, type, length, 0));
        return UnitValue.INSTANCE;
    }
}
