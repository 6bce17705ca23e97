/*
 * Interface for anything that exposes a Play services Task that yields a Value.
 */
package unnamed;

public interface ValueProvider3 {
    com.google.android.gms.tasks.Task<Value> getSource();
}
