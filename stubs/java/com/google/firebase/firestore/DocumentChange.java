// Stand-in for Firestore's DocumentChange (com.google.firebase.firestore is not served): one
// document added to, changed in or removed from a query's result, with its old and new index.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    public final QueryDocumentSnapshot document;
    public final Type type;
    private final int oldIndex;
    private final int newIndex;

    public DocumentChange(QueryDocumentSnapshot document, Type type, int oldIndex, int newIndex) {
        this.document = document;
        this.type = type;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public Type getType() {
        return type;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }
}
