package unnamed

// The stream helpers that the card screen's loaders (CardAddingFundsCallback, AddFundsCardLoader)
// call, over the app's own sources, and the replenish answer's mappers.

/** A completion as a stream: one Unit when it completes (or its error). */
fun Subscription.toResult(): Observable<Unit> = Rx.andThen(this, JustSource(Unit))

/** An error becomes the value the mapper makes of it, then the stream ends. */
fun <T> SubscribableSource<out T>.catchErrors(mapper: Function1<*, *>): Observable<T> =
    ObservableOps.catchErrors(this, mapper)

fun <T> SubscribableSource<out T>.startWith(value: T): Observable<T> = ObservableOps.startWith(this, value)

/** A single's value through the mapper (whose exceptions are the single's error). */
@Suppress("UNCHECKED_CAST")
fun <T, R> Flow<T>.errorNoFlow(mapper: (T) -> R): SingleSourceBase<R> =
    MappedSingle<T, R>(this, Function1<T, R> { mapper(it as T) })

fun <T> Flow<T>.toObservable(): Observable<T> = SingleToObservable(this)

/**
 * The acquiring/cards/{uid}/replenish/driver answer: the balance after it, or the refusal's code
 * and description as an ErrorCodeException (a failed status without them as AuthException).
 */
class ReplenishCallback(private val session: ClientSession) : (HttpResponse) -> BalanceRecord {
    override fun invoke(response: HttpResponse): BalanceRecord {
        if (!response.isSuccessful && response.code in 400..499) {
            val error = JsonBodyParser.parseBody(session.config, response, CardErrorType(), false)
            if (error?.description != null) throw ErrorCodeException(error.code, error.description)
        }
        return JsonBodyParser.parseBody(session.config, response, object : ItemListBase<BalanceRecord>() {}, true)
    }
}

object ReplenishResultMapper : (BalanceRecord) -> CardBindViewModel.Action {
    override fun invoke(record: BalanceRecord): CardBindViewModel.Action =
        CardBindViewModel.Action.AddingFundsResponse(record.balanceAfter)
}
