package unnamed

/** Other name of ProfileAction: the lifecycle events between which a presenter stays bound. */
typealias BindMode = ProfileAction

/** Other name of CompositeDisposable: the subscriptions a screen clears together. */
typealias DisposableBag = CompositeDisposable

/** Other name of ValueSubject, the subject that keeps its current state. */
typealias DefaultStateSubject<T> = ValueSubject<T>
