/*
 * Turns a Firestore document into a BookedOrder, returning null when its data is absent or parses
 * to anything other than an AcceptedOrder.
 */
package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot

class OfferMapper2(private val payload: QueryDocumentSnapshot, orderListLoader: OrderListLoader, private val primaryKeys: List<Project>, private val fallbackKeys: List<Card>) : kotlin.Function1<DocumentSnapshot, BookedOrder?> {
    override fun invoke(document: DocumentSnapshot) = (document.data?.toOrder(primaryKeys, fallbackKeys) as? AcceptedOrder)?.run {
        BookedOrder(
            this,
            (payload.get("autocancel_at") as Number).toLong().toZoned(),
            (payload.get("confirmation_request_at") as Number).toLong().toZoned(),
            payload.get("confirm_immediately") as Boolean,
            false
        )
    }
}
