/*
 * Builds and holds what a Firestore client needs: the given scheduler, serializer and worker
 * queue, a BindingHost connection whose callbacks go through a CallbackProxy on that worker queue,
 * and the database resource name built from the connection info. The two header keys and
 * clientVersion are static and shared by every instance.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the shared state of a Firestore client connection.
 */
public class FirestoreClientContext {
    public static final Headers.Key<String> apiClientHeader =
        Headers.Key
            .create("x-goog-api-client", Headers.STRING_MARSHALLER);

    public static final Headers.Key<String>
        resourcePrefixHeader =
        Headers.Key.create("google-cloud-resource-prefix", Headers.STRING_MARSHALLER);

    /**
     * Because the field is volatile, a value written by one thread is visible to readers on other
     * threads.
     */
    public static volatile String clientVersion = "gl-java/";

    public final AsyncScheduler credentials;
    public final ClientSerializer serializer;
    public final WorkerQueue workerQueue;
    public final BindingHost datastoreConnection;
    public final String databaseName;

    public FirestoreClientContext(AsyncScheduler credentials, Context context, WorkerQueue workerQueue, ConnectionInfo databaseInfo, ClientSerializer serializer) {
        this.credentials = credentials;
        this.serializer = serializer;
        this.workerQueue = workerQueue;
        CallbackProxy callbacksProxy = new CallbackProxy(workerQueue);

        // Create the datastore
        datastoreConnection = new BindingHost(credentials, context, databaseInfo, callbacksProxy);
        DatabaseRef databaseId = databaseInfo.database;
        // Example: project p1 and database db1 give projects/p1/databases/db1.
        this.databaseName = String.format("projects/%s/databases/%s", databaseId.projectId, databaseId.databaseName);
    }
}
