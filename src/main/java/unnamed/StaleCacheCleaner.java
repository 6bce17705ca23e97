/*
 * Goes through each pack directory that the storage reports. For each one it cleans the directory,
 * hashes its contents, marks the result stale when the hash differs from the storage's current
 * hash source, and then cleans each child entry. Directories that cannot be listed are skipped.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class StaleCacheCleaner implements Runnable {

    public final PackStorage cache;

    @Override
    public final void run() {
        PackStorage cache = this.cache;
        // The result is cast to ArrayList, so listPackDirs must return one or this line throws.
        ArrayList<File> packDirs = (ArrayList<File>) (ArrayList) cache.listPackDirs();
        for (File packDirectory : packDirs) {
            File[] children = packDirectory.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, so such
            // entries are skipped.
            if (children == null) {
                continue;
            }

            PackStorage.clean(packDirectory);
            long currentHash = PackStorage.computeHash(packDirectory, false);
            // Leave a staleness marker when this is not the current version
            if (cache.hashSource.get() != currentHash) {
                // Example: with a current hash of 12 the marker goes to
                // packDirectory/12/stale.tmp. A failed write is only logged, at level 6.
                File staleFile = new File(new File(packDirectory, String.valueOf(currentHash)), "stale.tmp");
                try {
                    staleFile.createNewFile();
                } catch (IOException e) {
                    PackStorage.LOG.log(6, "Could not write staleness marker.", new Object[0]);
                }
            }

            // The directory is listed again after the marker step, so the new hash subdirectory is
            // cleaned too.
            File[] subDirs = packDirectory.listFiles();
            for (File file : subDirs) {
                PackStorage.clean(file);
            }
        }
    }

    public StaleCacheCleaner(PackStorage cache) {
        this.cache = cache;
    }
}
