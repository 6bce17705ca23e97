package unnamed

/**
 * Maps a batch of changed documents to offer cards for the single project `location`.
 */
class OfferListMapper(
    private val orderRepository: BookingRepository,
    private val location: Project
) : (c33) -> Observable<out List<OfferCard>> {
    override fun invoke(changes: c33): Observable<out List<OfferCard>> {
        val projects = listOf(location)
        val tariffCards = orderRepository.tariffSource.cards()
        // Each document needs a numeric id and distance and a string offer_expire_at. A missing or
        // mistyped field throws.
        val offers = changes.map { document ->
            val id = (document.a("id") as Number).toInt()
            val expireAt = document.a("offer_expire_at") as String
            val expirationTime = toDateTime(ci4.f.d(expireAt, ch4.a).I())
            val distance = Factor((document.a("distance") as Number).toInt())
            val orderDocument = orderRepository.getOrderDocument(location.id, id)
            a00.e(
                z20(orderDocument, OfferCardMapper(distance, expirationTime, this, projects, tariffCards)),
                null
            )
        }
        return o50(
            qz(offers, CardListFilter.INSTANCE),
            p50(d70(emptyList<OfferCard>()))
        )
    }
}
