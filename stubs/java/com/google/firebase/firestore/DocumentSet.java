// Stand-in for Firestore's DocumentSet (com.google.firebase.firestore is not served): an immutable
// list of documents kept in a query's order; add and remove give new sets.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class DocumentSet implements Iterable<Document> {
    private final Comparator<Document> comparator;
    private final List<Document> documents;

    DocumentSet(Comparator<Document> comparator, List<Document> documents) {
        this.comparator = comparator;
        List<Document> sorted = new ArrayList<>(documents);
        Collections.sort(sorted, comparator);
        this.documents = Collections.unmodifiableList(sorted);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    /** The documents in the query's order. */
    @Override
    public Iterator<Document> iterator() {
        return documents.iterator();
    }

    /** The position of the document with this key, or -1. */
    public int indexOf(DocumentKey key) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public DocumentSet remove(DocumentKey key) {
        int i = indexOf(key);
        if (i < 0) {
            return this;
        }
        List<Document> rest = new ArrayList<>(documents);
        rest.remove(i);
        return new DocumentSet(comparator, rest);
    }

    /** A set with this document in its place, replacing one with the same key. */
    public DocumentSet add(Document document) {
        List<Document> all = new ArrayList<>(remove(document.key).documents);
        all.add(document);
        return new DocumentSet(comparator, all);
    }
}
