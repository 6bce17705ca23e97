// Stand-in for Firestore's DocumentKey (com.google.firebase.firestore is not served): the path of
// a document in the in-memory store, "collection/id[/collection/id...]".
package com.google.firebase.firestore;

public final class DocumentKey {
    public final ResourcePath path;

    DocumentKey(String path) {
        this.path = new ResourcePath(path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
