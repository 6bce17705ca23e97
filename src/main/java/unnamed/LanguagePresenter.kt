package unnamed

/** The language screen's component: its view model (DelegatingSubscription holds it). */
interface LanguagePresenter {
    val viewModel: LanguageViewModel
}

/** LanguagePresenter under the name DelegatingSubscription implements. */
interface ViewModelHandle : LanguagePresenter
