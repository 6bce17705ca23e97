/*
 * Callback that receives a result together with a TaskFailure in one call.
 */
package unnamed;

public interface ResultCallback3<T> {

    void onResult(T it, TaskFailure failure);
}
