/*
 * Fills an HTTP request builder with a POST to the vehicle-models dictionary endpoint, using a
 * JSON body that holds offset and limit. The query is serialized with the owner's converter,
 * encoded in the content type's charset or else UTF-8, and wrapped in a byte-array body.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;

public final class VehicleModelsRequestInit extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final RequestHolder owner;
    public final int offset;
    public final int limit;

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        builder.url = TaxiUtils.buildApiUrl("moderation/dictionaries/vehicles/models", 3);
        JsonConverter converter = owner.listener;
        VehicleModelsQuery query = new VehicleModelsQuery(offset, limit);
        MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = converter.toJson(query, new VehicleModelsType().type);
        Charset charset = TextCharsets.UTF_8;
        // If the media type names a charset, the body is encoded in that charset. Otherwise ";
        // charset=utf-8" is appended, so the header matches the UTF-8 bytes.
        if (contentType != null) {
            Charset resolved = contentType.charset(null);
            if (resolved == null) {
                contentType = MediaTypeUtils.appendParameter(contentType, "; charset=utf-8");
            } else {
                charset = resolved;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // With offset 0 and a count equal to the array length, this range check always falls
        // within the array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        builder.method("POST", new ByteArrayRequestBody(bytes, contentType, length, 0));
        return UnitValue.INSTANCE;
    }

    public VehicleModelsRequestInit(RequestHolder owner, int offset, int limit) {
        super(1);
        this.owner = owner;
        this.offset = offset;
        this.limit = limit;
    }
}
