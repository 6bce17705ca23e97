/*
 * Callable that defers a store query until it runs: call first makes the owner's database ready,
 * then queries its store with the session id, key and value, and returns the result. Any exception
 * reaches whoever runs the callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredQuery implements Callable {

    public final MeasurementBinder owner;
    public final Future session;
    public final String key;
    public final String value;

    public DeferredQuery(MeasurementBinder owner, Future session, String key, String value) {
        this.owner = owner;
        this.session = session;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        this.owner.database.ensureReady();
        return this.owner.database.getStore().query(this.session.id, this.key, this.value);
    }
}
