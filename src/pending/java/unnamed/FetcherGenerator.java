package unnamed;

public interface FetcherGenerator {
    /**
     * Reports ready data, a failure, or a request to run the fetch again.
     */
    interface FetcherCallback {
        void reschedule();

        void onFailed(ImageTransform key, Exception exception, ResourceLoader<?> loader,
                      FetchSource source);

        void onReady(ImageTransform key, Object data, ResourceLoader<?> loader,
                     FetchSource source, ImageTransform attemptedKey);
    }

    void cancel();

    boolean isRunning();
}
