package unnamed

class OfferMapper(
    val repository: BookingRepository,
    val order: OrderInfo
) : (c33) -> List<DriverOffer> {

    override fun invoke(response: c33): List<DriverOffer> {
        // A missing project fails the whole mapping with IllegalArgumentException, not just one
        // offer.
        val project = requireNotNull(repository.projectStore.findProject(order.projectKey))
        return response.b().mapNotNull { snapshot ->
            snapshot.b()?.run {
                DriverOffer(
                    modeId = order.modeId,
                    driver = mapDriver(get("driver") as Map<String, Any>, project),
                    cost = (get("price") as Number).toInt(),
                    distance = (get("distance") as? Number)?.toInt()?.let { Factor(it) },
                    autocancel = (get("autocancel_at") as Number).toLong().unixTimeToZonedTime(),
                    project = project
                )
            }
        }
    }
}
