package unnamed

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

// The names under which the repositories turn Firestore references into streams of snapshots
// (FirestoreStreams: a snapshot listener for as long as the stream is subscribed).

fun Query.toFlowableFromSource(): Observable<QuerySnapshot> = FirestoreStreams.snapshots(this)

fun DocumentReference.toFlowableWithStrategy(): Observable<DocumentSnapshot> = FirestoreStreams.snapshots(this)

/** MappedObservable with a Kotlin function, so a lambda may name the type of the value it maps. */
@Suppress("UNCHECKED_CAST")
fun <T, R> MappedObservable(source: SubscribableSource<out T>, mapper: (T) -> R): MappedObservable<T, R> =
    MappedObservable<T, R>(source, Function1<Any?, Any?> { mapper(it as T) })
