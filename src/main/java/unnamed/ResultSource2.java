/*
 * Callback interface that receives a Google Play services Task.
 */
package unnamed;

public interface ResultSource2<TResult> {
     void subscribe(com.google.android.gms.tasks.Task<TResult> task);
}
