package unnamed

/** Other name of ProfileAction: the lifecycle events between which a presenter stays bound. */
typealias BindMode = ProfileAction

/** Other name of CompositeDisposable: the subscriptions a screen clears together. */
typealias DisposableBag = CompositeDisposable

