package unnamed;

/** The API whose remote call a TypedRequest carries, with the call and its code. */
public interface ApiCallback<T> {
}
