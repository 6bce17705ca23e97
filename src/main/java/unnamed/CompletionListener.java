package unnamed;

/**
 * Called when a Play services task completes; other name of OnCompleteListener.
 */
public interface CompletionListener<T> extends com.google.android.gms.tasks.OnCompleteListener<T> {
}
