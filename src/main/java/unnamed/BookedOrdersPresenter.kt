package unnamed

import io.reactivex.disposables.Disposable as RxDisposable

/** The booked preorders screen's scoped object: it holds the view model (its payload) and ends it. */
class BookedOrdersPresenter(private val viewModel: BookedOrdersViewModel) : RxDisposable {
    fun getPayload(): BookedOrdersViewModel = viewModel

    override fun dispose() = viewModel.dispose()

    override fun isDisposed(): Boolean = viewModel.isDisposed
}
