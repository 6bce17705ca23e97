/*
 * Single-method callback that receives the typed result when an operation succeeds.
 */
package unnamed;

public interface ResultCallback5<ResultT> {
    void onSuccess(ResultT result);
}
