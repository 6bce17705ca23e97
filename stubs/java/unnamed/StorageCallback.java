// Stand-in for Play Core's answer to an asset-pack sync: the packs that the service names are kept,
// the other pack folders are deleted from the storage.
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.List;

public final class StorageCallback implements OnSuccessListener<List<String>> {
    public final PackStorage storage;

    public StorageCallback(PackStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onSuccess(List<String> packNames) {
        for (File packDir : storage.listPackDirs()) {
            if (!packNames.contains(packDir.getName())) {
                PackStorage.delete(packDir);
            }
        }
    }
}
