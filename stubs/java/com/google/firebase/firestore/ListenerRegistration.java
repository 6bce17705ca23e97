// Stand-in for Firestore's ListenerRegistration (com.google.firebase.firestore is not served):
// remove() stops the listener; no snapshot reaches it afterwards.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
