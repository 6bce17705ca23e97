/*
 * Fills an HTTP request builder that deletes one favourite address by its id. E.g. id 42 gives the
 * path favorites/addresses/42 at API version 2, sent as DELETE with no body.
 */
package unnamed;

/** LoadSettingsFlow's delete of a favourite: DELETE favorites/addresses/{id} v2. */
public final class DeleteAddressCall extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final int addressId;

    public DeleteAddressCall(int addressId) {
        super(1);
        this.addressId = addressId;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) o;
        request.url = TaxiUtils.buildApiUrl("favorites/addresses/" + addressId, 2);
        request.method("DELETE", null);
        return UnitValue.INSTANCE;
    }
}
