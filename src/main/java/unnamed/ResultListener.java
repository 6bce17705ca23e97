/*
 * Single-method callback that receives a result of type R.
 */
package unnamed;

public interface ResultListener<R> {
  void onResult(R result);
}
