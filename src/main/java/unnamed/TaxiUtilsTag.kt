@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the tagging of the screens' click
// streams, which OrdersPresenter and the other view models use while TaxiUtils.kt waits.

fun Observable<String>.mapFlowWithTag(
    tag: String,
    map: Map<String, String?>? = null,
): Observable<String> {
    return MappedObservable(this, TagMapper(tag, map))
}

/** The default-argument form the Java callers use: bit 2 of mask drops map. */
fun <T> mapFlowWithTag(source: Observable<T>, tag: String, map: Map<String, String?>?, mask: Int): Observable<T> =
    MappedObservable(source, TagMapper(tag, if (mask and 2 != 0) null else map))

/** Passes each value on unchanged after sending the analytics event tag (with map as its parameters). */
class TagMapper(private val tag: String, private val map: Map<String, String?>?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        Analytics.logEvent(tag, map?.filterValues { it != null } as Map<String, Any>?)
        return p1
    }
}

/** Passes each value on after handing it, with the analytics, to [report] (as the delivery form tracks its order). */
fun <T> mapFlow(source: SubscribableSource<T>, report: Function2<*, *, *>): Observable<T> =
    MappedObservable(source, object : Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            @Suppress("UNCHECKED_CAST")
            (report as Function2<Any?, Any?, Any?>).invoke(Analytics, p1)
            return p1
        }
    })
