/*
 * Gives a static, lazily filled cache of the running process's name. The first call takes the pid
 * from android.os.Process.myPid and opens the cmdline file under /proc with StrictMode disk reads
 * allowed only during the open. It then keeps the trimmed first line. If the read fails the cached
 * name stays null, so the next call reads again, while the pid is kept in its own field and
 * reused.
 */
package unnamed;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

public class ProcessName {
    public static String cachedProcessName = null;
    public static int cachedPid = 0;

    // Reads the name of this process from /proc/<pid>/cmdline once and caches it
    public static String getProcessName() {
        if (cachedProcessName == null) {
            int pid = cachedPid;
            // 0 marks the pid as not yet read; a non-positive pid skips the file and leaves the
            // name null.
            if (pid == 0) {
                pid = android.os.Process.myPid();
                cachedPid = pid;
            }
            String processName = null;
            if (pid > 0) {
                BufferedReader cmdlineReader = null;
                try {
                    String cmdline = "/proc/" + pid + "/cmdline";
                    // allowThreadDiskReads loosens this thread's policy and returns the previous
                    // one. The finally block restores that policy right after the open, so
                    // readLine runs under the original policy.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        cmdlineReader = new BufferedReader(new FileReader(cmdline));
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    String line = cmdlineReader.readLine();
                    // An empty file makes readLine return null, and the NullPointerException
                    // thrown here is not caught by the IOException handler.
                    Objects.requireNonNull(line, "null reference");
                    // trim strips leading and trailing characters up to U+0020, NUL separators
                    // included.
                    processName = line.trim();
                } catch (IOException e) {
                    // the name stays unknown
                } finally {
                    if (cmdlineReader != null) {
                        try {
                            cmdlineReader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            cachedProcessName = processName;
        }
        return cachedProcessName;
    }
}
