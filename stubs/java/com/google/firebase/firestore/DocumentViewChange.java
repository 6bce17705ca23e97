// Stand-in for Firestore's DocumentViewChange (com.google.firebase.firestore is not served): one
// document leaving, entering or changing in a listener's view of a query.
package com.google.firebase.firestore;

public final class DocumentViewChange {
    public enum Type { REMOVED, ADDED, MODIFIED, METADATA }

    public final Type type;
    public final Document document;

    DocumentViewChange(Type type, Document document) {
        this.type = type;
        this.document = document;
    }
}
