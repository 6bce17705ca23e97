// Stand-in for Firestore's DocumentSnapshot (com.google.firebase.firestore is not served): the
// fields of one document of the in-memory store as they were when the snapshot was taken; a
// snapshot of a missing document has no data.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;
    public final DocumentKey key;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
        this.key = new DocumentKey(path);
    }

    /** A snapshot of a model document; the store keeps no cache or pending writes to flag. */
    protected DocumentSnapshot(FirebaseFirestore firestore, DocumentKey key, Document document, boolean fromCache,
            boolean hasPendingWrites) {
        this(firestore, key.toString(), document == null ? null : Values.copyMap(document.data));
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    /** A fresh copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    /** How unresolved server timestamps read; the store writes none, so every behaviour reads the same. */
    public enum TimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    public Map<String, Object> getData(TimestampBehavior behavior) {
        return getData();
    }

    /** A field by name; a dotted name reads into nested maps. */
    public Object get(String field) {
        return data == null ? null : Values.copy(Values.read(data, field));
    }

    public boolean contains(String field) {
        return data != null && Values.has(data, field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) {
            return false;
        }
        DocumentSnapshot other = (DocumentSnapshot) o;
        return firestore == other.firestore && path.equals(other.path)
                && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return path.hashCode() * 31 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + path + "=" + data + "}";
    }
}
