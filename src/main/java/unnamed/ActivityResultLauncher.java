/*
 * Starts a request with typed input and options; can be unregistered.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input, ActivityOptionsCompat options);

    public abstract void unregister();
}
