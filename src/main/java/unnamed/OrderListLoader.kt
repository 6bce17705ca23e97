/*
 * Turns a Firestore query snapshot into an observable list of booked orders. Each document's
 * "order_id" is read as a Number, so a missing or non-numeric field makes the cast throw. That id
 * is used to fetch the order document for the project, which is mapped through OfferMapper2 with
 * the tariffs. The per-order sources are combined with ListCombiner, and an empty snapshot yields
 * an empty list directly.
 */
package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

class OrderListLoader constructor(private val gateway: BookingRepository, private val request: Project) : (QuerySnapshot) -> Observable<out List<BookedOrder>> {
    override fun invoke(snapshot: QuerySnapshot): Observable<out List<BookedOrder>> = listOf(request).let { projects ->
        val tariffs = gateway.tariffSource.getCards()
        if (!snapshot.isEmpty) {
            snapshot.map { document ->
                val id = (document["order_id"] as Number).toInt()
                return@map MappedObservable<DocumentSnapshot, BookedOrder?>(gateway.getOrderDocument(request.id, id), OfferMapper2(document, this, projects, tariffs)::invoke)
                    .defaultIfError(value = null)
            }.let {
                CombineLatestSource<List<BookedOrder>>(it, ListCombiner.instance)
            }
        } else {
            JustSource(emptyList<BookedOrder>())
        }
    }
}
