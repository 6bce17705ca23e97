/*
 * Maps a Firestore query snapshot of offers for one booking into DriverOffer values, each carrying
 * the booking's order id and project.
 */
package unnamed

import com.google.firebase.firestore.QuerySnapshot

class OfferMapper(
    val repository: BookingRepository,
    val order: Booking
) : (QuerySnapshot) -> List<DriverOffer> {

    override fun invoke(response: QuerySnapshot): List<DriverOffer> {
        // Throws IllegalArgumentException when the booking's project is unknown to the store.
        val project = requireNotNull(repository.projectStore.findProject(order.projectId))
        // Documents with null data are skipped. A missing price or autocancel_at throws. A missing
        // or non-numeric distance gives a null Factor.
        return response.documents.mapNotNull { snapshot ->
            snapshot.data?.run {
                DriverOffer(
                    order.orderId,
                    parseDriver(get("driver") as Map<String, Any?>, project),
                    (get("price") as Number).toInt(),
                    (get("distance") as? Number)?.toInt()?.let { Factor(it) },
                    (get("autocancel_at") as Number).toLong().toInstant(),
                    project
                )
            }
        }
    }
}
