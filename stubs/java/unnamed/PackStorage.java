// Stand-in for Play Core's asset-pack storage: one folder per pack under a root, each holding
// folders named by a version number (a stale one marked by stale.tmp), the app's version being the
// packs' current one; only what the project's copies call.
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class PackStorage {
    public static final TaggedLogger LOG = new TaggedLogger("AssetPackStorage");
    public static final TaggedLogger logger = LOG;
    /** The lock that the storage's users share. */
    public static final Object SHARED = new Object();

    public final File root;
    /** The version number that the packs should have now. */
    public final Supplier<Long> hashSource;

    public final PackScheduler scheduler;
    public final PackStateStore stateStore;
    public final Context context;
    public final ProviderValue<?> executor;

    public PackStorage(File root, Supplier<Long> hashSource) {
        this(root, hashSource, null, null, null, null);
    }

    /** Storage whose packs' current version is the app's version code. */
    public PackStorage(File root, PackScheduler scheduler, PackStateStore stateStore,
            Context context, AppVersionCache versionCache, ProviderValue<?> executor) {
        this(root, () -> (long) versionCache.getVersionCode(), scheduler, stateStore, context,
                executor);
    }

    private PackStorage(File root, Supplier<Long> hashSource, PackScheduler scheduler,
            PackStateStore stateStore, Context context, ProviderValue<?> executor) {
        this.root = root;
        this.hashSource = hashSource;
        this.scheduler = scheduler;
        this.stateStore = stateStore;
        this.context = context;
        this.executor = executor;
    }

    /** The installed version of the pack: its highest version folder, or null when it has none. */
    public Long getVersion(String packName) {
        long version = computeHash(new File(root, packName), false);
        return version < 0 ? null : version;
    }

    /** The installed pack, or null when it has no version folder. */
    public PackInfo getPackInfo(String packName) throws java.io.IOException {
        File packDir = new File(root, packName);
        if (!packDir.isDirectory()) {
            throw new java.io.IOException("Not a pack folder: " + packDir);
        }
        Long version = getVersion(packName);
        return version == null ? null : new PackInfo(packName, version, packDir);
    }

    /** A pack's file for a version and a download key. */
    public File getPackFile(String packName, int version, long key) {
        return new File(new File(new File(root, packName), String.valueOf(version)), String.valueOf(key));
    }

    /** Deletes the file, or the folder with all it holds; false when something stayed. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        boolean deleted = true;
        if (children != null) {
            for (File child : children) {
                deleted &= delete(child);
            }
        }
        return file.delete() && deleted;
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
