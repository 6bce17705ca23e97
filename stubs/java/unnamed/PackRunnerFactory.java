// Stand-in for Play Core's asset-pack service client: the Play Store's asset-pack service, which
// this machine lacks, so each call fails as the client does when the service is not available.
package unnamed;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class PackRunnerFactory {
    /** A call's answer that has failed. */
    public static final class FailedResult<T> extends CompletableFuture<T> implements PendingResult<T> {
        FailedResult(Exception error) {
            completeExceptionally(error);
        }
    }

    static Exception unavailable() {
        return new IllegalStateException("The asset pack service is not available.");
    }

    /** Asks the service for a chunk of a pack's slice. */
    public PendingResult<ParcelFileDescriptor> requestChunk(int sessionId, String packName,
            String sliceId, int chunkNumber) {
        return new FailedResult<>(unavailable());
    }

    /** Syncs the installed packs (name to version) with the service; it answers the packs to keep. */
    public PlayTask<List<String>> createTask(Map<String, Long> installedPacks) {
        PlayTask<List<String>> task = new PlayTask<>();
        task.source.setException(unavailable());
        return task;
    }
}
