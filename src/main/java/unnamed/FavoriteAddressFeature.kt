/*
 * Runs an editing screen for one favorite address as a reducer store. View streams and items
 * pushed to deleteEvents are mapped to Effect values, merged into one shared stream, and folded
 * into an immutable State. The reducer keeps loading flags for save and delete. It sets the
 * changed flags by comparing edits with savedAddress, a repository copy reloaded on each
 * AddressSaved. Apart from the reducer, the shared stream is watched to close the navigator on
 * AddressDeleted and, in onBind, to pass filtered effects to the view. Back clicks close the
 * navigator, while add clicks or a missing initial address open AddressInputFragment through the
 * router.
 */
package unnamed

import unnamed.FavoriteAddress.AddressType

/**
 * router is used only in init, including the showMessage calls made from it, and addressType only
 * seeds the initial state.
 */
class FavoriteAddressFeature(
    addressType: AddressType,
    private val addressId: Int?,
    private val navigator: TaskQueue2,
    @JvmField val addresses: FavoritesRepository,
    private val settings: AppSettings,
    private val resources: OrderRepository,
    router: TaskQueue2
) : BaseViewModel<FavoriteAddressFeature.State, FavoriteAddressFeature.Effect, AvatarPresenterView>() {
    /**
     * Items pushed here become effects through RecordToOutcome and join the merged stream
     * alongside the view's inputs.
     */
    @JvmField val deleteEvents: EventSubjectImpl<TokenItem> = EventSubjectImpl()

    /**
     * A single shared stream of every effect, read by the reducer, the AddressDeleted watcher at
     * the end of init and onBind.
     */
    private val inputs: Observable<Effect>
    private val store: ReducerStore<State, Effect>

    override fun getStore(): ReducerStore<State, Effect> = store

    // Stored version of the address; the "changed" flags are compared against it
    private var savedAddress: FavoriteAddress? = null

    init {
        // Debounce keeps only the last trigger after a 500 ms pause. Each one that survives runs a
        // SaveAddressAction for this feature. flatMap lets such runs overlap, and their effects
        // arrive on the main scheduler.
        val saves: SubscribableSource<out Effect> = addBinding<Any>(PrimarySource).debounce(500L)
            .flatMap { SaveAddressAction(this).invoke(it) as SubscribableSource<Effect> }
            .observeOn(mainScheduler())
        // Same debounce and main-scheduler delivery as saves, but each trigger runs
        // LoadSettingsFlow with Unit.
        val deletes: SubscribableSource<out Effect> = addBinding<Any>(DeliverySource).debounce(500L)
            .flatMap { LoadSettingsFlow(this).invoke(kotlin.Unit) as SubscribableSource<Effect> }
            .observeOn(mainScheduler())
        val names: SubscribableSource<out Effect> = addBinding<String>(InputTextSource).map { Effect.NameChanged(it) }
        val cleared: SubscribableSource<out Effect> = addBinding<UnitValue>(AddressTextSource).map { ToResultMapper.INSTANCE.invoke(it) }
        val entrances: SubscribableSource<out Effect> = addBinding<String>(AddressSource).map { StringToItemMapper2.INSTANCE.invoke(it) as Effect }
        val picks: SubscribableSource<out Effect> = deleteEvents.map { RecordToOutcome.instance.invoke(it) as Effect }
        // Also debounced, so only the text left after 500 ms without further edits reaches the
        // reducer.
        val comments: SubscribableSource<out Effect> = addBinding<String>(EditSource).debounce(500L).map { ResultEventFactory.INSTANCE.invoke(it) as Effect }
        // share() multicasts, so each save or flow runs once per trigger no matter how many
        // subscribers listen.
        inputs = merge<Effect>(saves, deletes, names, cleared, entrances, picks, comments).share()
        store = reducerStore(
            initialState = State(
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
            reducer = { state: State, effect: Effect ->
                when (effect) {
                    // loadingDelete stays true until AddressDeleted or AddressError arrives.
                    Effect.DeleteStarted -> state.copy(loadingDelete = true)
                    // loadingSave stays true until AddressSaved or AddressError. AddressSaved also
                    // clears every changed flag and reloads savedAddress by the returned id.
                    Effect.SaveStarted -> state.copy(loadingSave = true)
                    is Effect.AddressSaved -> state.copy(
                        id = effect.id,
                        loadingSave = false,
                        nameChanged = false,
                        commentChanged = false,
                        addressChanged = false
                    ).also { savedAddress = addresses.getAddresses()?.firstOrNull { it.id == effect.id } }
                    // Only the flag is cleared here; the screen is closed by the AddressDeleted
                    // subscription at the end of init.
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
            actionsSource = inputs
        )
        // Until this runs, savedAddress is null, so NameChanged("Home") would set nameChanged
        // because "Home" != null. After it, with a saved name "Home", typing "Home2" sets the flag
        // and typing "Home" again clears it.
        savedAddress = addresses.getAddresses()?.firstOrNull { it.id == state.id }

        // Without an address yet, go straight to entering one
        if (store.state.address == null) showMessage(router)
        // primary yields the binding's back clicks, which close the navigator after a 500 ms
        // debounce.
        disposables.addChild(addBinding<Any>(FavoriteAddressSourceSelector.primary)
            .debounce(500L).observeOn(mainScheduler())
            .subscribeBy(onNext = { navigator.close() }))
        // secondary yields add clicks, which open the address input again through showMessage.
        disposables.addChild(addBinding<Any>(FavoriteAddressSourceSelector.secondary)
            .debounce(500L).observeOn(mainScheduler())
            .subscribeBy(onNext = { showMessage(router) }))
        // Closes the navigator as soon as an AddressDeleted effect passes, with no debounce.
        disposables.addChild(inputs.filter { AddressDeletedMatcher(it) }.map { AddressDeletedCast(it) }
            .subscribeBy(onNext = { navigator.close() }))
    }

    /**
     * Takes the settings project, or else the first of resources.projects, and the settings
     * location, or else that project's location. It builds an AddressInputFragment with request
     * code 0 from them and passes it to router.cancelTask.
     */
    fun showMessage(
        router: TaskQueue2
    ) {
        val project = settings.getProject() ?: resources.projects.first()
        router.cancelTask(
            AddressInputFragment.newInstance(
                requestCode = 0,
                projectId = project.id,
                location = settings.getLocation() ?: project.location
            )
        )
    }

    /**
     * Each forwarded effect gets a new ActionForwarder around this binding. The subscription is
     * held in disposableBag, not in the feature's own disposables.
     */
    override fun onBind(binding: AvatarPresenterView, disposableBag: CompositeDisposable) {
        // Only AddressError effects are forwarded to the view.
        disposableBag.addChild(inputs
            .filter { TypeFilter2.INSTANCE.invoke(it) }
            .subscribeBy(onNext = { ActionForwarder(binding).invoke(it) }))
    }

    /**
     * JvmStatic lets Java callers use currentState as a static method.
     */
    companion object {
        /** The feature's current state (SaveAddressAction, LoadSettingsFlow). */
        @JvmStatic
        fun currentState(feature: FavoriteAddressFeature): State = feature.state
    }

    /**
     * The reducer swaps in a new copy for each effect. id starts as addressId and is replaced by
     * the id carried by AddressSaved.
     */
    data class State(
        @JvmField val id: Int?,
        @JvmField val name: String?,
        @JvmField val address: ItemType?,
        @JvmField val comment: String?,
        @JvmField val type: AddressType,
        val loadingDelete: Boolean,
        val loadingSave: Boolean,
        val nameChanged: Boolean,
        val commentChanged: Boolean,
        val addressChanged: Boolean
    )

    /**
     * Sealed, so the reducer's when expression must cover every subclass, and a new effect needs
     * its own branch.
     */
    sealed class Effect {
        object AddressDeleted : Effect()
        object DeleteStarted : Effect()
        object SaveStarted : Effect()
        data class AddressSaved(val id: Int?) : Effect()
        data class AddressError(@JvmField val error: Throwable) : Effect()
        data class AddressChanged(val address: ItemType?) : Effect()
        data class NameChanged(val addressName: String) : Effect()
        /**
         * An empty entrance is stored as null. It counts as unchanged when the saved entrance is
         * null, because the comparison uses orEmpty().
         */
        data class EntranceChanged(val entrance: String) : Effect()
        data class CommentChanged(val comment: String) : Effect()
    }
}
