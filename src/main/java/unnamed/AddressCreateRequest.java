/*
 * Fills an HTTP request builder that creates a favourite address: the v2 favorites/addresses URL
 * and a POST body holding the entry serialized to JSON with the repository's converter.
 */
package unnamed;

/** SaveAddressAction's new favourite: POST favorites/addresses v2 with the ContactEntry as JSON. */
public final class AddressCreateRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final FavoritesRepository store;
    public final ContactEntry address;

    public AddressCreateRequest(FavoritesRepository store, ContactEntry address) {
        super(1);
        this.store = store;
        this.address = address;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) o;
        request.url = TaxiUtils.buildApiUrl("favorites/addresses", 2);
        byte[] bytes = store.jsonConverter.toJson(address, new ContactEntryTypeToken().type)
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The body length is the byte count, not the JSON string's length, because a non-ASCII
        // character takes several UTF-8 bytes.
        request.method("POST", new ByteArrayRequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.length, 0));
        return UnitValue.INSTANCE;
    }
}
