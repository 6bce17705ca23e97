/*
 * Turns an HTTP response body into a typed value through the JSON converter, either read directly
 * as the requested type or read as a ResponseWrapper of that type with only its data returned.
 */
package unnamed;

import java.lang.reflect.Type;

public final class JsonBodyParser {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=utf-8");

    public static final <T> T parseBody(JsonConverter gson, HttpResponse response, ItemListBase<T> typeAdapter, boolean failOnError) {
        HttpBody body = response.body;
        // With failOnError, a non-success status is rejected before the body is read; a missing
        // body is rejected whatever the status.
        if (failOnError && !response.isSuccessful())
            throw new AuthException(response);
        if (body == null)
            throw new AuthException(response);
        T result = (T) gson.readFromReader(body.source(), typeAdapter.type);
        response.close();
        return result;
    }

    public static final <T> T parseWrappedBody(JsonConverter gson, HttpResponse response, ItemListBase<T> typeAdapter) {
        // Builds the parameterised type ResponseWrapper<T>, so the converter can deserialise the
        // generic wrapper around the requested type.
        Type wrappedType = TypeHelpers.canonicalize(new TypeHelpers.Parameterized(null, ResponseWrapper.class, new Type[]{typeAdapter.type}));
        TypeHelpers.rawTypeOf(wrappedType);
        wrappedType.hashCode();

        HttpBody body = response.body;

        // A missing body passes a null source to the converter.
        ResponseWrapper<T> result = (ResponseWrapper<T>) gson.readFromReader(body != null ? body.source() : null, wrappedType);
        response.close();
        return result.getData();
    }
}
