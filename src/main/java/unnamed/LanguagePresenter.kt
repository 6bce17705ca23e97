package unnamed

/** The language screen's component: its view model, disposed with it. */
interface LanguagePresenter {
    val viewModel: LanguageViewModel
}

class LanguagePresenterImpl(override val viewModel: LanguageViewModel) : LanguagePresenter, Disposable {
    override fun dispose() = viewModel.start()

    override fun isDisposed(): Boolean = viewModel.isCancelled
}
