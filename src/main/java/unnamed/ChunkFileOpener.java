/*
 * Opens one chunk of a pack as an input stream. It asks a provided extractor service for a file
 * descriptor, blocks until the descriptor arrives, and wraps it in a stream that closes the
 * descriptor when the stream is closed. A missing descriptor, a failed request or an interruption
 * is rethrown as a PackExtractionException that carries the session id.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ChunkFileOpener {
    public final ProviderValue<PackRunnerFactory> extractorService;

    public ChunkFileOpener(ProviderValue<PackRunnerFactory> providerValue) {
        this.extractorService = providerValue;
    }

    public final InputStream openChunk(int sessionId, String packName, String sliceId, int chunkNumber) {
        // The service is fetched from the provider on each call, not cached in this class.
        PendingResult<ParcelFileDescriptor> requestChunk = this.extractorService.get().requestChunk(sessionId, packName, sliceId, chunkNumber);
        try {
            ParcelFileDescriptor parcelFileDescriptor = Preconditions.getUninterruptibly(requestChunk);
            // A descriptor object whose underlying FileDescriptor is null cannot be read, so it is
            // treated the same as a missing descriptor.
            if (parcelFileDescriptor == null || parcelFileDescriptor.getFileDescriptor() == null) {
                throw new PackExtractionException(String.format("Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s", Integer.valueOf(sessionId), packName, sliceId, Integer.valueOf(chunkNumber)), sessionId);
            }
            // Closing the returned stream also closes the descriptor, so the caller owns it from
            // here on.
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
        } catch (ExecutionException e) {
            throw new PackExtractionException(String.format("Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s", Integer.valueOf(sessionId), packName, sliceId, Integer.valueOf(chunkNumber)), e, sessionId);
        } catch (InterruptedException e2) {
            throw new PackExtractionException("Extractor was interrupted while waiting for chunk file.", e2, sessionId);
        }
    }
}
