// Stand-in for Play Core's asset-pack service client: its keep-alive, the service manager, the
// app's package name and the options every call sends; only what the project's copies call.
package unnamed;

import android.os.Bundle;

public class PackServiceClient extends KeepAliveController {
    /** Play Core's version, which the service reads from each call's options. */
    public static final int PLAY_CORE_VERSION = 10900;

    public final PackServiceManager manager = new PackServiceManager();
    public final String packName;

    public PackServiceClient(String packName) {
        this.packName = packName;
    }

    public static Bundle getCallbackId() {
        Bundle options = new Bundle();
        options.putInt("playcore_version_code", PLAY_CORE_VERSION);
        return options;
    }
}
