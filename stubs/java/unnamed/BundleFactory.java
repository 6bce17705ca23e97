package unnamed;

import android.os.Bundle;

/* Stand-in for Play Core's request extras: a bundle naming the kind of request sent to Play. */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle create(String request) {
        Bundle bundle = new Bundle();
        bundle.putString("request", request);
        return bundle;
    }
}
