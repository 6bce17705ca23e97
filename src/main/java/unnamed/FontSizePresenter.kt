package unnamed

/** The font size screen's scope (FontSizeFragment): its store, which the screen binds. */
interface FontSizePresenter {
    val store: FontSizeStore
}

class FontSizePresenterImpl(private val fontSizeStore: FontSizeStore) : FontSizePresenter {
    override val store: FontSizeStore
        get() = fontSizeStore
}
