package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityContract<I, O> {

    public static final class SynchronousResult<T> extends Object {
        public final T value;

        public SynchronousResult(T t) {
            this.value = t;
        }
    }

    public abstract Intent createIntent(Context context, I i);

    public abstract O parseResult(int i, Intent intent);

    /**
     * Returns null unless a subclass overrides it; an override hands back its O wrapped in a
     * SynchronousResult.
     */
    public ActivityContract.SynchronousResult<O> getSynchronousResult(Context context, I i) {
        return null;
    }
}
