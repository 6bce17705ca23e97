package unnamed;

/**
 * Callback that receives a single value on success.
 */
public interface SuccessListener<T> {

    /**
     * Handles a value.
     * @param value a value to handle.
     */
    void onSuccess(T value);
}
