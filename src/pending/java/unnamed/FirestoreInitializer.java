/*
 * Wires up a client. The constructor queues an InitTask and registers a user-change listener, and
 * both share one completion helper and one flag. initialize builds persistence, the document
 * store, connectivity monitor, network store, sync engine and event manager in dependency order.
 * It then publishes the remote store, sync engine and event manager on this object. listen wraps a
 * query and listener in a SnapshotEventRaiser, queues its registration on the async queue and
 * returns the raiser immediately.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FirestoreInitializer {
    public final DatabaseInfo credentials;
    public final ConnectionProvider databaseInfo;
    public final AsyncQueue asyncQueue;
    public final LocalStore localStore;
    public RemoteStore remoteStore;
    public EventManager eventManager;
    public SyncEngine syncEngine;

    public FirestoreInitializer(Context context, DatabaseInfo credentials, FirestoreSettings settings, ConnectionProvider databaseInfo, AsyncQueue asyncQueue, LocalStore localStore) {
        this.credentials = credentials;
        this.databaseInfo = databaseInfo;
        this.asyncQueue = asyncQueue;
        this.localStore = localStore;
        // The same helper and flag go to both the init task and the user listener, so the two
        // share that state.
        TaskCompletionHelper taskCompletionHelper = new TaskCompletionHelper<>();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.asyncQueue.enqueue(new InitTask(this, taskCompletionHelper, context, settings));
        this.databaseInfo.addUserChangeListener(new UserChangeListener(this, atomicBoolean, taskCompletionHelper, this.asyncQueue));
    }

    public final void initialize(Context context, UserId userId, FirestoreSettings settings) {
        Logger.log(Logger.Level.DEBUG, "FirestoreClient", "Initializing. user=%s", new Object[]{userId.uid});
        ClientDependencies deps = new ClientDependencies(this.credentials, this.asyncQueue, this.databaseInfo, context, this.localStore);
        ServiceContainer.Builder serviceContainer = new ServiceContainer.Builder(context, this.asyncQueue, this.credentials, deps, userId, 100, settings);
        BaseClient clientFactory;
        // Persistence enabled picks ClientFactory, otherwise BaseClient. Both then go through the
        // same build steps below.
        if (settings.persistenceEnabled) {
            clientFactory = new ClientFactory();
        } else {
            clientFactory = new BaseClient();
        }

        (clientFactory.persistence = clientFactory.createPersistence(serviceContainer)).start();
        clientFactory.documentStore = new LocalDocumentStore(clientFactory.persistence, new DocumentQueryEngine(), serviceContainer.user);
        ConnectivityMonitor monitor = (ConnectivityMonitor) (clientFactory.connectivityMonitor = new ConnectivityMonitor(serviceContainer.context));
        clientFactory.networkStore = new NetworkStore(clientFactory.new RemoteStoreCallback(null), clientFactory.documentStore, serviceContainer.dependencies, serviceContainer.asyncQueue, monitor);
        // The sync engine needs both stores, and the event manager is built on the engine, so this
        // order cannot change.
        SyncEngine engine = clientFactory.syncEngine = new SyncEngine(clientFactory.documentStore, clientFactory.networkStore, serviceContainer.user, 100);
        clientFactory.eventManager = new EventManager(engine);
        LocalDocumentStore documentStore = clientFactory.documentStore;
        // The mutation queue starts inside a persistence transaction before the network store is
        // started.
        documentStore.persistence.runTransaction("Start MutationQueue", new StartMutationQueueTask(documentStore));
        clientFactory.networkStore.start();
        RemoteStore store = clientFactory.createRemoteStore(serviceContainer);
        clientFactory.remoteStore = store;
        this.remoteStore = store;
        this.syncEngine = clientFactory.syncEngine;
        this.eventManager = clientFactory.eventManager;
        // createRemoteStore may return null, in which case no collection is scheduled. A non-null
        // store is cast to GarbageCollector.Scheduler, so it must be one.
        if (store != null) {
            GarbageCollector.Scheduler scheduler = (GarbageCollector.Scheduler) store;
            // A threshold of -1 disables collection.
            if (scheduler.this$0.params.thresholdBytes != -1L) {
                scheduler.start();
            }
        }

    }

    public SnapshotEventRaiser listen(TaskQuery query, EventManager.Listener listener, ResultCallback3<ViewSnapshot> emitter) {
        // The empty block takes and releases the queue lock, waiting for any current holder before
        // the listener is created.
        synchronized (this.asyncQueue.lock) {
        }
        SnapshotEventRaiser queryListener = new SnapshotEventRaiser(query, listener, emitter);
        // Registration happens later on the async queue, while the raiser is returned to the
        // caller right away.
        this.asyncQueue.enqueue(new ListenAction(this, queryListener));
        return queryListener;
    }
}
