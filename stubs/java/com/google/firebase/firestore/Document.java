// Stand-in for Firestore's model document (com.google.firebase.firestore is not served): a
// document's key and fields as one snapshot of the in-memory store holds them.
package com.google.firebase.firestore;

import java.util.Map;

public final class Document {
    public final DocumentKey key;
    final Map<String, Object> data;

    Document(String path, Map<String, Object> data) {
        this.key = new DocumentKey(path);
        this.data = data;
    }
}
