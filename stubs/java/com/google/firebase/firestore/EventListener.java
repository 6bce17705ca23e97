// Stand-in for Firestore's EventListener (com.google.firebase.firestore is not served): receives
// each snapshot, or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
