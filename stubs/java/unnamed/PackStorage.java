// Stand-in for Play Core's asset-pack storage: one folder per pack under a root, each holding
// folders named by a version number (a stale one marked by stale.tmp); only what the first
// commit's copies call.
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class PackStorage {
    public static final TaggedLogger LOG = new TaggedLogger("AssetPackStorage");

    public final File root;
    /** The version number that the packs should have now. */
    public final Supplier<Long> hashSource;

    public PackStorage(File root, Supplier<Long> hashSource) {
        this.root = root;
        this.hashSource = hashSource;
    }

    /** The pack folders under the root; empty when there are none. */
    public List<File> listPackDirs() {
        ArrayList<File> packDirs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    packDirs.add(file);
                }
            }
        }
        return packDirs;
    }

    /** Deletes the empty folders directly in dir. */
    public static void clean(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String[] children = file.list();
            if (file.isDirectory() && children != null && children.length == 0 && !file.delete()) {
                LOG.log(5, "Could not delete empty folder %s.", new Object[]{file});
            }
        }
    }

    /**
     * The highest version among the folders in packDir named by a number, or -1 when there is
     * none; folders marked stale count only with includeStale.
     */
    public static long computeHash(File packDir, boolean includeStale) {
        long highest = -1;
        File[] files = packDir.listFiles();
        if (files == null) {
            return highest;
        }
        for (File file : files) {
            if (!file.isDirectory() || (!includeStale && new File(file, "stale.tmp").exists())) {
                continue;
            }
            try {
                highest = Math.max(highest, Long.parseLong(file.getName()));
            } catch (NumberFormatException e) {
                LOG.log(5, "Skipping folder %s: not a version.", new Object[]{file});
            }
        }
        return highest;
    }
}
