package unnamed

import unnamed.FavoriteAddress.AddressType

class FavoriteAddressFeature(
    addressType: AddressType,
    private val addressId: Int?,
    private val navigator: TaskQueue2,
    private val addresses: AddressRepository,
    private val settings: AppSettings,
    private val resources: OrderRepository,
    router: TaskQueue2
) : BaseViewModel<FavoriteAddressFeature.State, FavoriteAddressFeature.Effect>() {
    private val deleteEvents: TypedSupplier<TokenItem> = EventSubjectImpl()

    private val inputs: Observable<Effect>
    override val store: ReducerStore<State, Effect>

    // Stored version of the address; the "changed" flags are compared against it
    private val savedAddress: FavoriteAddress?

    init {
        // Merges every input stream into one effect stream. The PrimarySource, DeliverySource and
        // EditSource inputs are debounced 500 ms, so a burst of events collapses to its last one.
        inputs = a00.f(
            a00.c(
                l30(
                    i20(
                        addBinding(PrimarySource).debounce(500L),
                        SaveAddressAction(this)
                    ),
                    m80.c()
                ),
                l30(
                    i20(
                        addBinding(DeliverySource).debounce(500L),
                        LoadSettingsFlow(this)
                    ),
                    m80.c()
                ),
                z20(addBinding(InputTextSource), NameChangedMatcher),
                z20(addBinding(AddressTextSource), AddressChangedMatcher),
                z20(addBinding(AddressSource), EntranceChangedToResultMapper),
                z20(deleteEvents, ToResultMapper2),
                z20(addBinding(EditSource).debounce(500L), CommentChangedCast)
            )
        )
        store = ReducerStore(
            start = State(
                id = addressId,
                name = addresses.getAddresses()?.firstOrNull { it.id == addressId }?.name,
                address = addresses.getAddresses()?.firstOrNull { it.id == addressId }?.address,
                comment = addresses.getAddresses()?.firstOrNull { it.id == addressId }?.comment,
                type = addressType,
                loadingDelete = false,
                loadingSave = false,
                nameChanged = false,
                commentChanged = false,
                addressChanged = false
            ),
            reducer = { state, effect ->
                when (effect) {
                    // Loading flags stay set until AddressSaved, AddressDeleted or AddressError
                    // clears them.
                    Effect.DeleteStarted -> state.copy(loadingDelete = true)
                    Effect.SaveStarted -> state.copy(loadingSave = true)
                    is Effect.AddressSaved -> state.copy(
                        id = effect.id,
                        loadingSave = false,
                        nameChanged = false,
                        commentChanged = false,
                        addressChanged = false
                    )
                    Effect.AddressDeleted -> state.copy(loadingDelete = false)
                    is Effect.AddressError -> state.copy(loadingSave = false, loadingDelete = false)
                    is Effect.AddressChanged -> state.copy(
                        address = effect.address,
                        addressChanged = effect.address != savedAddress?.address
                    )
                    is Effect.CommentChanged -> state.copy(
                        comment = effect.comment,
                        commentChanged = effect.comment != savedAddress?.comment
                    )
                    is Effect.NameChanged -> state.copy(
                        name = effect.addressName,
                        nameChanged = effect.addressName != savedAddress?.name
                    )
                    is Effect.EntranceChanged -> state.copy(
                        address = state.address?.copy(entrance = effect.entrance.takeIf(String::isNotEmpty)),
                        addressChanged = effect.entrance != savedAddress?.address?.entrance.orEmpty()
                    )
                }
            },
            inputs
        )
        // The reducer reads savedAddress each time it runs, so this must be set before any effect
        // is reduced.
        savedAddress = addresses.getAddresses()?.firstOrNull { it.id == state.id }

        // Without an address yet, go straight to entering one
        if (store.state.address == null) showMessage(router)
        // Debounced 500 ms so repeated taps trigger a single call.
        disposables += addBinding(FavoriteAddressSourceSelector.primary)
            .debounce(500L)
            .subscribeBy(onNext = { navigator.permissionState() })
        disposables += addBinding(FavoriteAddressSourceSelector.secondary)
            .debounce(500L)
            .subscribeBy(onNext = { showMessage(router) })
        // Fires once an AddressDeleted effect passes through inputs.
        disposables += z20(t10(inputs, AddressDeletedMatcher), AddressDeletedCast)
            .subscribeBy(onNext = { navigator.permissionState() })
    }

    fun showMessage(
        router: TaskQueue2
    ) {
        // Falls back to the first configured project. first() throws if that list is empty.
        val project = settings.getProject() ?: resources.projects.first()
        router.navigateTo(
            SingleLineInflater.createWithDefaults(
                inputId = 0,
                city = project.id,
                location = settings.getLocation() ?: project.location
            )
        )
    }

    override fun bindIntents(binding: StateView, disposableBag: ox) {
        // Throws ClassCastException for any other StateView.
        binding as ViewBinding

        // Only ActionMapper effects are forwarded to the view.
        disposableBag += inputs
            .safeCast<ActionMapper>()
            .subscribeBy(onNext = ActionForwarder(binding))
    }

    data class State(
        val id: Int?,
        val name: String?,
        val address: ItemType?,
        val comment: String?,
        val type: AddressType,
        val loadingDelete: Boolean,
        val loadingSave: Boolean,
        val nameChanged: Boolean,
        val commentChanged: Boolean,
        val addressChanged: Boolean
    )

    sealed class Effect {
        object AddressDeleted : Effect()
        object DeleteStarted : Effect()
        object SaveStarted : Effect()
        data class AddressSaved(val id: Int?) : Effect()
        data class AddressError(val error: Throwable) : Effect()
        data class AddressChanged(val address: ItemType?) : Effect()
        data class NameChanged(val addressName: String) : Effect()
        data class EntranceChanged(val entrance: String) : Effect()
        data class CommentChanged(val comment: String) : Effect()
    }
}
