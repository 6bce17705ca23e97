// Stand-in for Firestore's internal assertions (com.google.firebase.firestore is not served).
package com.google.firebase.firestore;

public final class Assertions {
    private Assertions() {
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
