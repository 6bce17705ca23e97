/*
 * Receives a result holder, either alone or together with a status.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(ResultHolder<T> holder);

    void onStatus(ResultHolder<T> holder, Status2 status);
}
