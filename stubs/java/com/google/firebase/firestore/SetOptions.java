// Stand-in for Firestore's SetOptions (com.google.firebase.firestore is not served): merge() makes
// set() keep the fields it does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
