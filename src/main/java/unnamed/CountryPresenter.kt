package unnamed

/** The country selector's component: its view model, disposed with it. */
interface CountryPresenter {
    val viewModel: CountryPickerViewModel
}

class CountryPresenterImpl(override val viewModel: CountryPickerViewModel) : CountryPresenter, Disposable {
    override fun dispose() = viewModel.start()

    override fun isDisposed(): Boolean = viewModel.isCancelled
}
