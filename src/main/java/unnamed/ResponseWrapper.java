package unnamed;

/** The envelope {"data": ...} of the wrapped answers (auth, init, favourites, routes). */
public final class ResponseWrapper<T> {
    @JsonName("data")
    private T data;

    public final T getData() {
        return data;
    }
}
