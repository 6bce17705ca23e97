/*
 * Fills an HTTP request builder with a POST to the "address/bycoordinate2" endpoint whose body is
 * the stored point's latitude and longitude, with the flag true, serialized to JSON by the route
 * source's JSON mapper. invoke sets the URL, builds the request object, encodes the JSON in the
 * charset the JSON media type declares or UTF-8 otherwise, and attaches the bytes as the body.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class AddressByCoordinatesRequest extends LambdaBase implements Func1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final RouteSource service;
    public final GeoPoint coordinates;

    public AddressByCoordinatesRequest(RouteSource routeSource, GeoPoint geoPoint) {
        super(1);
        this.service = routeSource;
        this.coordinates = geoPoint;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        builder.url = TaxiUtils.buildUrl("address/bycoordinate2", 3);
        GeoPoint point = this.coordinates;
        CoordinatesRequest item = new CoordinatesRequest(point.latitude, point.longitude, true);
        JsonConverter jsonMapper = this.service.jsonMapper;
        MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = jsonMapper.toJson(item, new AddressRequestTypeToken().type);
        Charset charset = TextCharsets.UTF_8;
        // If the media type names no charset, the UTF-8 default stays and "; charset=utf-8" is
        // appended so the header matches the encoded bytes; if it names one, that charset encodes
        // the JSON instead.
        if (contentType != null) {
            Pattern headerPattern = MediaType.headerPattern;
            Charset declaredCharset = contentType.charset(null);
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.companion;
                contentType = MediaTypeUtils.appendParameter(contentType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Offset 0 with a count equal to the array length is within bounds by construction, so
        // this check passes here.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body gets the bytes, the possibly adjusted content type, the byte count and a start
        // offset of 0.
        builder.method("POST", new ByteArrayBody(bytes, contentType, length, 0));
        return UnitValue.INSTANCE;
    }
}
