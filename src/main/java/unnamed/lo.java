package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class lo implements Callable {
    public final WeakReference a;
    public final Context a_5;
    public final int a_6;
    public final String a_7;

    public lo(WeakReference weakReference, Context context, int i, String str) {
        this.a = weakReference;
        this.a_5 = context;
        this.a_6 = i;
        this.a_7 = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // The weakly held context is used first; the strong one only covers the case where it has
        // been collected.
        Context context = (Context) this.a.get();
        if (context == null) {
            context = this.a_5;
        }
        return LottieCompositionFactory.fromRawResSync(context, this.a_6, this.a_7);
    }
}
