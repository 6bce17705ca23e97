package unnamed;

public final class SyncErrorLogger implements FailureListener {
    @Override public final void onSyncFailed(Exception p0) {
        // Sync failures are only logged here; the exception is not rethrown.
        AssetPackManagerKt.logger.log(5, String.format("Could not sync active asset packs. %s", p0), new Object[0]);
    }

    public static final FailureListener INSTANCE = new SyncErrorLogger();
}
