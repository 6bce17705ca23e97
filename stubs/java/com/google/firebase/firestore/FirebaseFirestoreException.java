// Stand-in for Firestore's FirebaseFirestoreException (com.google.firebase.firestore is not
// served): the error a write or read of the in-memory store gives.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code { INVALID_ARGUMENT, NOT_FOUND }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
