// Stand-in for Firestore's MetadataChanges (com.google.firebase.firestore is not served): whether
// a listener also hears snapshots that change only metadata. The stand-in's writes apply at once
// and are never pending, so it sends no metadata-only snapshots.
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
