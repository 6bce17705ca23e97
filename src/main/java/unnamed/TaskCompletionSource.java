package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;

/**
 * Play services' TaskCompletionSource as TaskCompletionCounter completes it: with a result, an
 * exception, or cancelled (the served class takes cancellation only through a token, so this one
 * keeps the token's source and cancels it).
 */
public class TaskCompletionSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
    private final CancellationTokenSource cancellation;

    public TaskCompletionSource() {
        this(new CancellationTokenSource());
    }

    private TaskCompletionSource(CancellationTokenSource cancellation) {
        super(cancellation.getToken());
        this.cancellation = cancellation;
    }

    public void setCanceled() {
        cancellation.cancel();
    }
}
