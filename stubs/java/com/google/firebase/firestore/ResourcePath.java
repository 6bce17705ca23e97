// Stand-in for Firestore's ResourcePath (com.google.firebase.firestore is not served): a
// slash-separated path of the in-memory store.
package com.google.firebase.firestore;

public final class ResourcePath {
    private final String path;

    ResourcePath(String path) {
        this.path = path;
    }

    public String getLastSegment() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && path.equals(((ResourcePath) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
