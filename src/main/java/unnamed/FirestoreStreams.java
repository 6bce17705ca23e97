/*
 * Builds Observables that register a Firestore snapshot listener through a Registrar for each
 * subscription. Each snapshot is passed on, and the listener is removed on dispose or on a
 * listener error. One AtomicCancellable flag per subscription keeps removal and delivery in step,
 * so a snapshot arriving after cancellation is not delivered.
 */
package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Streams of Firestore snapshots: subscribing adds a snapshot listener, each snapshot is passed
 * on, a listener error ends the stream, and disposing removes the listener.
 */
public final class FirestoreStreams {
    private FirestoreStreams() {
    }

    public static Observable<QuerySnapshot> snapshots(Query query) {
        return downstream -> FirestoreStreams.<QuerySnapshot>listen(downstream, query::addSnapshotListener);
    }

    public static Observable<DocumentSnapshot> snapshots(DocumentReference document) {
        return downstream -> FirestoreStreams.<DocumentSnapshot>listen(downstream, document::addSnapshotListener);
    }

    private interface Registrar<T> {
        ListenerRegistration register(EventListener<T> listener);
    }

    private static <T> void listen(SubscriptionHolder<? super T> downstream, Registrar<T> registrar) {
        AtomicCancellable cancelled = new AtomicCancellable();
        // A one-element array lets the lambdas see the registration that is assigned after
        // onSubscribe; it is null until register returns.
        ListenerRegistration[] registration = new ListenerRegistration[1];
        downstream.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                // compareAndSet lets only the first dispose act; if the registration is still null
                // here, the check after register removes it instead.
                if (cancelled.compareAndSet(false, true) && registration[0] != null) {
                    registration[0].remove();
                }
            }

            @Override
            public boolean isDisposed() {
                return cancelled.get();
            }
        });
        // Downstream may dispose inside onSubscribe; then no listener is registered at all.
        if (cancelled.get()) {
            return;
        }
        registration[0] = registrar.register((value, error) -> {
            if (cancelled.get()) {
                return;
            }
            if (error != null) {
                // Flagged before removal, so a dispose called from downstream's onError fails its
                // compareAndSet and does not remove the listener again.
                cancelled.set(true);
                registration[0].remove();
                downstream.onError(error);
            } else {
                downstream.onNext(value);
            }
        });
        // Covers a dispose that ran while register was in progress, when registration[0] was still
        // null and dispose could not remove it.
        if (cancelled.get()) {
            registration[0].remove();
        }
    }
}
