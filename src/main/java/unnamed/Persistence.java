/*
 * Abstract storage layer: subclasses supply the index, document, target and per-user queue stores,
 * report whether they have started, and run work in transactions, runInTransaction for work with
 * no result and callInTransaction for work that returns one.
 */
package unnamed;

/**
 * Storage container whose subclasses provide the stores and transactions. callInTransaction
 * returns the supplier's result.
 */
public abstract class Persistence {

    public abstract void shutdown();

    public abstract PathIndex getIndexStore();

    public abstract StorageDelegate getDelegate();

    public abstract DocumentCache getDocumentCache();

    public abstract TargetStore getTargetStore();

    public abstract boolean isStarted();

    public abstract void runInTransaction(
            String failText,
            Runnable runnable
    );

    public abstract <T> T callInTransaction(
            String failText,
            ValueSupplier<T> pd
    );

    public abstract UserQueue getUserQueue(UserId userId);

    public static final String TAG = "s63";
}
