/*
 * On each call, combines the latest values from a copy of the source's status sources with an
 * interval(0, 3000) timer on the io scheduler. It then maps the combined stream through
 * PollingWrapperFactory into status updates.
 */
package unnamed

class PollingStatusMapper(val source: StubPollingSource) :
    (Unit) -> EventStream<out StubPollingSource.Effect.StatusUpdate> {
    override fun invoke(unit: Unit): EventStream<out StubPollingSource.Effect.StatusUpdate> {
        val sources = source.statusSources.toTypedArray()
        val subscribableSource = SubscribableSource(sources.copyOf())
        val interval = interval(0L, 3000L, SchedulerProvider.io())
        val combineLatest = combineLatest(subscribableSource, interval, PollingCombiner(PollingStatusFactory))
        return MappedStream(combineLatest, PollingWrapperFactory(this))
    }
}
