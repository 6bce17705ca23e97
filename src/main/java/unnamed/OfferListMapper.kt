/*
 * Turns a snapshot of offer documents into a stream of filtered card lists. Each document supplies
 * an id, an ISO expiry time and a distance. The id loads the order document, which ResultMapper4
 * maps, and an error becomes null. The latest values of all offers are combined and passed through
 * CardListFilter. When the combined source completes without emitting, a single empty list is
 * emitted instead.
 */
package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class OfferListMapper(
    private val orderRepository: BookingRepository,
    private val location: Project
) : (QuerySnapshot) -> Observable<out List<SessionCredentials>> {
    override fun invoke(changes: QuerySnapshot): Observable<out List<SessionCredentials>> {
        val projects = listOf(location)
        val tariffCards = orderRepository.tariffSource.getCards()
        val offers = changes.map { document ->
            val id = (document.get("id") as Number).toInt()
            val expireAt = document.get("offer_expire_at") as String
            val expirationTime = ZonedDateTime.parse(expireAt, DateTimeFormatter.ISO_DATE_TIME).toInstant()
            val distance = Factor((document.get("distance") as Number).toInt())
            val orderDocument = orderRepository.getOrderDocument(location.id, id)
            MappedObservable<DocumentSnapshot, SessionCredentials?>(orderDocument, ResultMapper4(distance, expirationTime, this, projects, tariffCards)).defaultIfError(
                null
            )
        }
        return RxSource(
            @Suppress("UNCHECKED_CAST")
            CombineLatestSource<List<SessionCredentials>>(offers) { latest -> CardListFilter.INSTANCE.invoke((latest as Array<*>).toList() as List<SessionCredentials>) }.toRxObservable()
                .switchIfEmpty(JustSource(emptyList<SessionCredentials>()).toRxObservable())
        )
    }
}
