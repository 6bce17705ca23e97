package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The crash shield's report files: JSON files in the "instrument" folder of the app's cache.
 */
public final class JsonFiles {
    private JsonFiles() {
    }

    /** The folder, made when missing; null before Core has the app's context. */
    static File dir() {
        Context context = Core.applicationContext;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /**
     * The file's JSON, or null when it can't be read or parsed; such a file is deleted when
     * deleteOnException is set.
     */
    public static JSONObject readFile(String name, boolean deleteOnException) {
        File dir = dir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, name);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (deleteOnException) {
                file.delete();
            }
            return null;
        }
    }

    static void writeFile(String name, String content) {
        File dir = dir();
        if (dir == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // a report that can't be written is dropped
        }
    }
}
