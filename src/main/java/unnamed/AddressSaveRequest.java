/*
 * Configures an HTTP request builder to POST one contact entry to the favorites address endpoint
 * for a given id, then returns UnitValue.INSTANCE. The entry is turned into JSON with the
 * repository's converter, encoded to bytes and wrapped in a ByteArrayRequestBody.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class AddressSaveRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final FavoritesRepository store;

    public final int addressId;

    public final ContactEntry address;

    public AddressSaveRequest(FavoritesRepository store, int addressId, ContactEntry address) {
        super(1);
        this.store = store;
        this.addressId = addressId;
        this.address = address;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) o;
        StringBuilder builder = new StringBuilder();
        builder.append("favorites/addresses/");
        // The "favorites/addresses/" prefix and the address id are both handed to
        // TextUtils2.buildRequestInt, which forms the URL.
        request.url = TextUtils2.buildRequestInt(builder, this.addressId, 2);
        JsonConverter converter = this.store.jsonConverter;
        ContactEntry entry = this.address;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = converter.toJson(entry, new ContactEntryTypeToken().type);
        Charset charset = Charsets.UTF_8;
        MediaType type = mediaType;
        // If the JSON media type declares no charset, the body is UTF-8 and "; charset=utf-8" is
        // added to the content type. If it declares one, that charset encodes the bytes and the
        // type stays as it is. A null type keeps UTF-8.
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
        // With offset 0 and count equal to the array length, this range check passes for any byte
        // array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        request.method("POST", new ByteArrayRequestBody(bytes, type, length, 0));
        return UnitValue.INSTANCE;
    }
}
