package unnamed

/** A single as a stream: its one value, then the end (or its error). */
class SingleToObservable<T>(source: Flow<T>) :
    Observable<T> by MappedSingleObservable<T, T>(source, Function1<T, T> { it })
