/*
 * Scans installed packs and passes their versions to a new task. Each pack directory with non-null
 * info adds its name and stored version to a map, and the task is built from that map. A storage
 * callback and then an error logger are attached, each on an executor from the provider, and start
 * is called after each one.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class PackScanTask implements Runnable {

  public final AssetPackManager context;

  public PackScanTask(AssetPackManager context) {
    this.context = context;
  }

  @Override
  public final void run() {
    AssetPackManager context = this.context;

    PackRunnerFactory runnerFactory = context.listenersProvider.get();
    PackStorage storage = context.settings;
    // A null storage throws NullPointerException before any scanning or task creation.
    Objects.requireNonNull(storage);


    Map<String, Long> packDates = new HashMap<>();
      Map<String, PackInfo> packInfos = new HashMap<>();

      try {
        List<File> packDirs = storage.listPackDirs();
        for (File packDir : packDirs) {
          PackInfo info = storage.getPackInfo(packDir.getName());
          if (info != null) {
            packInfos.put(packDir.getName(), info);
          }
        }
      } catch (IOException e) {
        // An IOException stops the scan and is logged, and the packs collected before it are still
        // passed on.
        PackStorage.logger.log(
            6, "Could not process directory while scanning installed packs: %s", new Object[] {e});
      }

      for (String packName : packInfos.keySet()) {
        // Only the pack names are used from packInfos. A version may be null, which HashMap
        // accepts.
        Long version = storage.getVersion(packName);
        packDates.put(packName, version);
      }

    PlayTask task = runnerFactory.createTask(packDates);


    Executor executor = context.executorProvider.get();
    StorageCallback storageCallback = new StorageCallback(context.settings);

    task.dispatcher.addListener(
          new ExecutorTaskCallback<>(executor, storageCallback));
    task.start();

    Executor executor1 = context.executorProvider.get();
    OnFailureListener errorCallback = SyncErrorLogger.INSTANCE;

    task.dispatcher.addListener(
          new TaskCallbackDispatcher<>(executor1, errorCallback));
    task.start();


  }
}
