/* Stand-in for Crashlytics' write of the custom keys, on its worker, into the controller's folder. */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

public final class WriteCustomKeysTask implements Callable<Void> {
    public final CrashController controller;
    public final Map<String, String> keys;

    public WriteCustomKeysTask(CrashController controller, Map<String, String> keys) {
        this.controller = controller;
        this.keys = keys;
    }

    @Override
    public Void call() throws Exception {
        File file = new File(controller.directory, controller.currentSessionId + "keys.meta");
        controller.directory.mkdirs();
        Files.write(file.toPath(), new JSONObject(keys).toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }
}
