package unnamed

/** The car picker's component: its view model, disposed with it. */
class CarPickerPresenterImpl(val viewModel: CarPickerViewModel) : Disposable {
    override fun dispose() = viewModel.start()

    override fun isDisposed(): Boolean = viewModel.isCancelled
}
