// Stand-in for Firestore (com.google.firebase.firestore is not served and its servers can't be
// reached): one in-memory store of documents in collections, shared by the whole process. Writes
// (set/update/delete, from the app or from the backend stand-in through the same calls) apply at
// once; queries and document reads answer from the store; snapshot listeners get a first snapshot
// when added and a new one after each write that changes what they watch, on their executor (the
// main thread by default, or at once where there is no main looper).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class FirebaseFirestore {
    /** Implemented by FirestoreRegistry, which keeps instances per database. */
    public interface a {
    }

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    /**
     * One process-wide instance, made on first call with no app or project behind it; the real
     * getInstance needs an initialized default FirebaseApp and throws IllegalStateException
     * without one.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public synchronized FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /**
     * Settings can be replaced at any time here, while the real SDK throws IllegalStateException
     * once the instance has been used.
     */
    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        String path = normalize(collectionPath);
        if (path.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + path.split("/").length);
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = normalize(documentPath);
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + path.split("/").length);
        }
        return new DocumentReference(this, path);
    }

    /** Drops every document and every listener (the store keeps nothing on disk). */
    public Task<Void> clearPersistence() {
        // The real call clears only the local cache, leaves server documents alone, and fails
        // while the instance is running; here it works at any time and the stored data is gone for
        // good.
        synchronized (this) {
            documents.clear();
            for (Registration r : registrations) {
                r.active = false;
            }
            registrations.clear();
        }
        return Tasks.forResult(null);
    }

    private static String normalize(String path) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        StringBuilder out = new StringBuilder();
        // Empty segments are skipped, so "a//b" and "/a/b/" both become "a/b"; the real SDK
        // rejects a path that contains a double slash.
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(segment);
            }
        }
        if (out.length() == 0) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        return out.toString();
    }

    static Executor mainExecutor() {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            return Runnable::run;
        }
        Handler handler = new Handler(main);
        return handler::post;
    }

    // Store

    synchronized void write(String path, Map<String, Object> data, boolean merge) {
        Map<String, Object> old = documents.get(path);
        if (merge && old != null) {
            Map<String, Object> merged = Values.copyMap(old);
            Values.merge(merged, data);
            data = merged;
        }
        documents.put(path, data);
        changed();
    }

    synchronized boolean update(String path, Map<String, Object> fields) {
        Map<String, Object> old = documents.get(path);
        if (old == null) {
            return false;
        }
        Map<String, Object> data = Values.copyMap(old);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Values.write(data, e.getKey(), e.getValue());
        }
        documents.put(path, data);
        changed();
        return true;
    }

    synchronized void delete(String path) {
        if (documents.remove(path) != null) {
            changed();
        }
    }

    synchronized DocumentSnapshot snapshotOf(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(this, path, data == null ? null : Values.copyMap(data));
    }

    synchronized QuerySnapshot runQuery(Query query) {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        List<DocumentChange> changes = new ArrayList<>();
        List<String> paths = query.select(documents);
        for (int i = 0; i < paths.size(); i++) {
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(this, paths.get(i), Values.copyMap(documents.get(paths.get(i))));
            docs.add(doc);
            changes.add(new DocumentChange(doc, DocumentChange.Type.ADDED, -1, i));
        }
        return new QuerySnapshot(this, query, viewSnapshot(query, paths, documents, Collections.emptyList(), new HashMap<>(), changes), docs, changes);
    }

    // Listeners

    private final class Registration implements ListenerRegistration {
        final Query query;
        final String documentPath;
        final Executor executor;
        final EventListener<Object> listener;
        volatile boolean active = true;
        boolean delivered;
        Map<String, Object> lastDocument;
        List<String> lastPaths = new ArrayList<>();
        Map<String, Map<String, Object>> lastData = new HashMap<>();

        @SuppressWarnings("unchecked")
        Registration(Query query, String documentPath, Executor executor, EventListener<?> listener) {
            this.query = query;
            this.documentPath = documentPath;
            this.executor = executor;
            this.listener = (EventListener<Object>) listener;
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }

        void post(Object snapshot) {
            executor.execute(() -> {
                if (active) {
                    // The error argument is always null, so no snapshot listener of this store
                    // ever hears an error, unlike the real SDK, where an error such as a denied
                    // permission ends the listen.
                    listener.onEvent(snapshot, null);
                }
            });
        }

        /** Sends a snapshot if this is the first look or what the listener watches has changed. */
        void check() {
            if (documentPath != null) {
                Map<String, Object> now = documents.get(documentPath);
                if (delivered && (now == null ? lastDocument == null : now.equals(lastDocument))) {
                    return;
                }
                delivered = true;
                lastDocument = now == null ? null : Values.copyMap(now);
                post(new DocumentSnapshot(FirebaseFirestore.this, documentPath, lastDocument == null ? null : Values.copyMap(lastDocument)));
                return;
            }
            List<String> paths = query.select(documents);
            Map<String, Map<String, Object>> data = new HashMap<>();
            for (String p : paths) {
                data.put(p, Values.copyMap(documents.get(p)));
            }
            if (delivered && paths.equals(lastPaths) && data.equals(lastData)) {
                return;
            }
            List<DocumentChange> changes = diff(paths, data);
            ViewSnapshot view = viewSnapshot(query, paths, data, lastPaths, lastData, changes);
            delivered = true;
            lastPaths = paths;
            lastData = data;
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            for (String p : paths) {
                docs.add(new QueryDocumentSnapshot(FirebaseFirestore.this, p, Values.copyMap(data.get(p))));
            }
            post(new QuerySnapshot(FirebaseFirestore.this, query, view, docs, changes));
        }

        /**
         * Removals first, then additions and changes in query order; each index is the position in
         * the result as it stands while the changes are applied one by one.
         */
        private List<DocumentChange> diff(List<String> paths, Map<String, Map<String, Object>> data) {
            List<DocumentChange> changes = new ArrayList<>();
            List<String> working = new ArrayList<>(lastPaths);
            Map<String, Map<String, Object>> current = new HashMap<>(lastData);
            for (String p : lastPaths) {
                if (!data.containsKey(p)) {
                    int oldIndex = working.indexOf(p);
                    working.remove(oldIndex);
                    changes.add(new DocumentChange(new QueryDocumentSnapshot(FirebaseFirestore.this, p, Values.copyMap(lastData.get(p))),
                            DocumentChange.Type.REMOVED, oldIndex, -1));
                }
            }
            for (String p : paths) {
                DocumentChange.Type type;
                int oldIndex = -1;
                if (!lastData.containsKey(p)) {
                    type = DocumentChange.Type.ADDED;
                } else if (!lastData.get(p).equals(data.get(p))) {
                    type = DocumentChange.Type.MODIFIED;
                    oldIndex = working.indexOf(p);
                    working.remove(oldIndex);
                } else {
                    continue;
                }
                current.put(p, data.get(p));
                int at = Collections.binarySearch(working, p, query.comparator(current));
                int newIndex = at < 0 ? -at - 1 : at;
                working.add(newIndex, p);
                changes.add(new DocumentChange(new QueryDocumentSnapshot(FirebaseFirestore.this, p, Values.copyMap(data.get(p))),
                        type, oldIndex, newIndex));
            }
            return changes;
        }
    }

    /** The view a listener had (these paths with their fields) and the changes since, in the core's terms. */
    private static ViewSnapshot viewSnapshot(Query query, List<String> paths, Map<String, Map<String, Object>> data,
            List<String> oldPaths, Map<String, Map<String, Object>> oldData, List<DocumentChange> changes) {
        CoreQuery core = new CoreQuery(query);
        List<Document> now = new ArrayList<>();
        for (String p : paths) {
            now.add(new Document(p, Values.copyMap(data.get(p))));
        }
        List<Document> old = new ArrayList<>();
        for (String p : oldPaths) {
            old.add(new Document(p, oldData.get(p)));
        }
        List<DocumentViewChange> viewChanges = new ArrayList<>();
        for (DocumentChange c : changes) {
            DocumentViewChange.Type type = c.type == DocumentChange.Type.ADDED ? DocumentViewChange.Type.ADDED
                    : c.type == DocumentChange.Type.REMOVED ? DocumentViewChange.Type.REMOVED : DocumentViewChange.Type.MODIFIED;
            viewChanges.add(new DocumentViewChange(type, new Document(c.document.key.toString(), c.document.getData())));
        }
        return new ViewSnapshot(core, new DocumentSet(core.comparator(), now), new DocumentSet(core.comparator(), old), viewChanges);
    }

    synchronized ListenerRegistration listen(Query query, String documentPath, Executor executor, EventListener<?> listener) {
        if (listener == null) {
            throw new NullPointerException("Provided EventListener must not be null.");
        }
        Registration r = new Registration(query, documentPath, executor, listener);
        registrations.add(r);
        r.check();
        return r;
    }

    private void changed() {
        for (Registration r : new ArrayList<>(registrations)) {
            r.check();
        }
    }
}
