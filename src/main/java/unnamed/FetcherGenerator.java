/*
 * Contract for a data-fetch step that can be cancelled and asked whether it is running. Its
 * callback reports a ready result, a failure or a request to reschedule, using Glide's fetcher and
 * data-source types.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public interface FetcherGenerator {
    interface FetcherCallback {
        void reschedule();

        void onFailed(ImageTransform key, Exception exception, DataFetcher<?> loader,
                      DataSource source);

        void onReady(ImageTransform key, Object data, DataFetcher<?> loader,
                     DataSource source, ImageTransform attemptedKey);
    }

    void cancel();

    boolean isRunning();
}
