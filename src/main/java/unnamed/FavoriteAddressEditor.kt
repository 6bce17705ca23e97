package unnamed

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.vtaxi.app.R
import ru.syrelio.navigation.attach

/**
 * One favourite address being added or edited, opened from the favourite addresses list
 * (AddressListViewModel: a home/work row, the row adding another address, another address by id).
 * Its feature is FavoriteAddressFeature, its view AvatarPresenterView and its component
 * SessionScope; this is the screen. The address row opens the
 * address input in the screen's own queue; the input hands its pick to SessionScope's subject.
 */
class FavoriteAddressFragment : BaseFragment(R.layout.screen_favorite_address_editor), NavigationHost,
    AvatarPresenterView {

    companion object Factory {
        /** The editor for an address of [type]; [id] names a saved one, null adds a new one. */
        @JvmStatic
        fun newInstance(type: FavoriteAddress.AddressType, id: Int?): FavoriteAddressFragment =
            FavoriteAddressFragment().apply {
                arguments = Bundle().apply {
                    putString("ADDRESS_TYPE", type.name)
                    if (id != null) putInt("ADDRESS_ID", id)
                }
            }
    }

    /**
     * The list's presenter is found among the screens added before this one (the list stays
     * added under it); the main screen's router closes the editor, its own queue shows the input.
     */
    private val scope: PresenterHolder<SessionScope> = createLazyProvider {
        val component = DependencyLocator.findDependency(this, AppComponent::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found")
        val list = DependencyLocator.findDependency(this, FavoriteAddressesViewModel::class.java, true)
            ?: throw IllegalStateException("Dependency for class: ${FavoriteAddressesViewModel::class.java} not found")
        val main = DependencyLocator.findDependency(this, Dependency::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${Dependency::class.java} not found")
        val args = requireArguments()
        val queue = PendingActionQueue(-1)
        val feature = FavoriteAddressFeature(
            FavoriteAddress.AddressType.valueOf(args.getString("ADDRESS_TYPE")!!),
            if (args.containsKey("ADDRESS_ID")) args.getInt("ADDRESS_ID") else null,
            main.driverService(),
            list.repository.repository,
            component.settings(),
            component.localConfigStore(),
            queue
        )
        SessionScope(feature, queue)
    }

    override fun scopeHolder(): PresenterHolder<*> = scope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.get().host.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        scope.get().getScope().attach(this)
    }

    private fun text(id: Int): EditText = requireView().findViewById(id)

    override fun render(state: FavoriteAddressFeature.State) {
        val view = view ?: return
        // Typed fields keep what the user types; a state change from elsewhere (a load) fills them.
        fill(text(R.id.favoriteNameInput), state.name)
        fill(text(R.id.favoriteEntranceInput), state.address?.entrance)
        fill(text(R.id.favoriteCommentInput), state.comment)
        view.findViewById<TextView>(R.id.favoriteAddressText).text =
            state.address?.let { AddressFormatter.formatFullAddress(it, requireContext()) }
        view.findViewById<View>(R.id.favoriteSaveButton).isEnabled = state.address != null && !state.loadingSave &&
            (state.id == null || state.nameChanged || state.addressChanged || state.commentChanged)
        view.findViewById<View>(R.id.favoriteDeleteButton).visibility = if (state.id != null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.favoriteDeleteButton).isEnabled = !state.loadingDelete
    }

    private fun fill(input: EditText, value: String?) {
        if (input.text.toString() != value.orEmpty()) input.setText(value.orEmpty())
    }

    override fun onError(error: Throwable) {
        Toast.makeText(requireContext(), R.string.something_went_wrong_large, Toast.LENGTH_SHORT).show()
    }

    /** A view's clicks as the view's UnitValue events (ClickObservable gives Kotlin's Unit). */
    private fun clicks(id: Int): SubscribableSource<UnitValue> =
        ClickObservable<Any>(requireView().findViewById(id)).map { UnitValue.INSTANCE }

    private fun texts(id: Int): SubscribableSource<String> =
        TextChangesObservable(text(id), false).map { it.toString() }

    override fun getBackClicks(): SubscribableSource<UnitValue> =
        ToolbarBinder(requireView().findViewById<Toolbar>(R.id.toolbar))

    override fun getAddClicks(): SubscribableSource<UnitValue> = clicks(R.id.favoriteAddressText)

    override fun getPhotoChanges(): SubscribableSource<UnitValue> = clicks(R.id.favoriteClearAddressButton)

    override fun getSaveClicks(): SubscribableSource<UnitValue> = clicks(R.id.favoriteSaveButton)

    override fun getDoneClicks(): SubscribableSource<UnitValue> = clicks(R.id.favoriteDeleteButton)

    override fun getTitleText(): SubscribableSource<String> = texts(R.id.favoriteNameInput)

    override fun getSubtitleText(): SubscribableSource<String> = texts(R.id.favoriteEntranceInput)

    override fun getPhoneText(): SubscribableSource<String> = texts(R.id.favoriteCommentInput)
}

// The feature's view sources (FavoriteAddressFeature's addBinding calls), on the editor's view.

/** The save button. */
object PrimarySource : Function1<AvatarPresenterView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as AvatarPresenterView).getSaveClicks()
}

/** The delete button. */
object DeliverySource : Function1<AvatarPresenterView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as AvatarPresenterView).getDoneClicks()
}

/** The typed name. */
object InputTextSource : Function1<AvatarPresenterView, SubscribableSource<String>> {
    override fun invoke(p1: Any?): Any? = (p1 as AvatarPresenterView).getTitleText()
}

/** The address's clear button (the address goes, save waits for a new one). */
object AddressTextSource : Function1<AvatarPresenterView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as AvatarPresenterView).getPhotoChanges()
}

/** The typed entrance. */
object AddressSource : Function1<AvatarPresenterView, SubscribableSource<String>> {
    override fun invoke(p1: Any?): Any? = (p1 as AvatarPresenterView).getSubtitleText()
}

/** The typed comment. */
object EditSource : Function1<AvatarPresenterView, SubscribableSource<String>> {
    override fun invoke(p1: Any?): Any? = (p1 as AvatarPresenterView).getPhoneText()
}
