/*
 * Loads a Lottie composition from a raw resource synchronously when called, using the weakly held
 * context while it is still alive and the stored context once it has been collected.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class RawResCompositionLoader implements Callable {
    public final WeakReference contextRef;
    public final Context appContext;
    public final int rawRes;
    public final String cacheKey;

    public RawResCompositionLoader(WeakReference weakReference, Context context, int i, String str) {
        this.contextRef = weakReference;
        this.appContext = context;
        this.rawRes = i;
        this.cacheKey = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // The weak reference may already be cleared when call runs, so appContext keeps the load
        // possible.
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            context = this.appContext;
        }
        // cacheKey is handed to the factory as the key it caches the composition under.
        return LottieCompositionFactory.fromRawResSync(context, this.rawRes, this.cacheKey);
    }
}
