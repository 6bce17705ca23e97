@file:JvmName("OffersRequests")

package unnamed

/**
 * bidding/declinebet v3 (DeclineBetRequest: order_id, bet_ids): the client turns down these
 * drivers' offers of the order. As the offers screen's actions: Loading first, then Idle when the
 * backend took it, or Failure with its error.
 */
fun declineOffers(repository: BookingRepository, orderId: Int, driverIds: List<Int>): Observable<OffersViewModel.Action> {
    val request = repository.httpClient.requestSingle(DeclineBetRequestBuilder(repository, orderId, driverIds))
    val done = FlowKt.map<Unit, OffersViewModel.Action>(
        SingleAsSource(MapSingle(request, BookingRepository.SuccessCheck)),
        Function1<Unit, OffersViewModel.Action> { OffersViewModel.Action.Idle.INSTANCE }
    )
    val failed = FlowKt.onErrorReturn<OffersViewModel.Action>(
        done, Function1<Throwable, OffersViewModel.Action> { OffersViewModel.Action.Failure(it as Throwable) }
    )
    return FlowKt.startWith(failed, OffersViewModel.Action.Loading.INSTANCE)
}
