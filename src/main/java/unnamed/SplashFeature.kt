/*
 * Several view and network streams merge into one shared effect stream, which ReducerStore folds
 * into State through SplashReducer. The network side waits for a location effect when location
 * permission is granted, requests country settings, and then fetches the application version. A
 * separate subscription on the same shared stream watches for DictionariesUpdated and
 * AnimationEnds. Once both have appeared it replaces the navigation root. Because the stream is
 * shared, the store, that subscription and the location filter read one upstream subscription.
 */
package unnamed

import com.google.firebase.iid.InstanceIdResult
import ru.syrelio.utils.locationmanager.LocationManager

/**
 * Splash screen state. It posts MainScreen (the sign-in screens while signed out) once
 * dictionaries have been updated and the splash animation has ended.
 */
class SplashFeature(
        val tokenStorage: TokenStorage,
        val appContext: AppComponents,
        val featureEvents: NavigatorHolder,
        val locationRepository: OrderRepository,
        val locationManager: LocationManager,
        val settingsRepository: AppSettings
) : BaseViewModel<SplashFeature.State, SplashFeature.Effect, SplashView>() {

    /**
     * Retry events come from the bound view. The stream is throttled in two places below, feeding
     * both the reload path and ScreenEventMapper.
     */
    val screenFlow: SubscribableSource<UnitValue> = addBinding(ScreenFlowSelector)

    /**
     * Read through DeferredSource lambdas, because createDictionariesFlow runs inside the
     * initializer below before this property is assigned.
     */
    val sources: SubscribableSource<Effect>

    private val store: ReducerStore<State, Effect>

    override fun getStore(): ReducerStore<State, Effect> = store

    init {
        // The merged streams are animation events, throttled retry plus flow events passed through
        // ReloadGate and ReloadMapper, service availability from view actions, throttled clicks,
        // mapped retry events, the dictionaries flow, and location-state effects delivered on the
        // UI thread.
        sources = ObservableOps.share(ObservableOps.mergeArray(arrayOf<SubscribableSource<out Effect>>(
                MapSource(addBinding(AnimationEventsSelector.instance), AnimationEventMapper.instance),
                TransformedSource(
                        PeekedSource(
                                ObservableOps.mergeArray(arrayOf<SubscribableSource<*>>(
                                        FilteredSource(DeferredSource(FlowSourceGetter(this)), ScreenEffectFilter.instance),
                                        Rx.throttleFirst(screenFlow, 500L)
                                )),
                                ReloadGate(this)
                        ),
                        ReloadMapper(this)
                ),
                MapSource(
                        FilteredSource(addBinding(ViewActionSelector.instance), ServicesStateFilter(this)),
                        ServicesAvailabilityMapper.INSTANCE
                ),
                FlatMapSource(
                        Rx.throttleFirst(addBinding(ThrottledClicksSelector.instance), 500L),
                        ThrottledClicksHandler(this)
                ),
                MapSource(Rx.throttleFirst(screenFlow, 500L), ScreenEventMapper.instance),
                createDictionariesFlow(),
                ObserveOnSource(
                        MapSource(locationManager.locationState, LocationEffectMapper.instance),
                        SchedulerProvider.uiThread()
                )
        )))

        // The initial state takes its location from settings, and loading starts at true.
        store = ReducerStore(
                State(
                        location = settingsRepository.location
                ),
                SplashReducer,
                sources
        )
        // CombineLatest emits only after each input has produced at least one value. Navigation
        // therefore waits for both effects, in either order, and runs again if either effect
        // repeats.
        disposables.addChild(
                CombineLatest2<Effect.DictionariesUpdated, Effect.AnimationEnds, Unit>(
                                MapSource(
                                        FilteredSource(DeferredSource<Effect> { sources }, EffectTypePredicate.DICTIONARIES_UPDATED),
                                        DictionariesUpdatedCast
                                ),
                                MapSource(
                                        FilteredSource(DeferredSource<Effect> { sources }, EffectTypePredicate.ANIMATION_ENDS),
                                        AnimationEndsCast
                                ),
                                EffectsCombiner
                ).subscribeBy {
                    // Signed out (no stored token), the sign-in screens come in the main screen's place.
                    featureEvents.newRoot(if (tokenStorage.accessToken != null) MainFragment() else HomeFragment.signIn())
                }
        )
    }

    /**
     * Emits Loading first, then the version result as an effect on the UI thread. A failure is
     * mapped to an ErrorOccurred effect instead of ending the stream.
     */
    private fun createAppStartFlow(): SubscribableSource<Effect> {
        val components = appContext
        // Loading is emitted before the request starts, so it reaches the reducer even when the
        // request then fails.
        return ObservableOps.startWith(
                ObservableOps.catchErrors(
                        MapSource(
                                ObserveOnSource(
                                        SingleAsSource<ApplicationVersion>(MappedSingle<HttpResponse, ApplicationVersion>(
                                                components.mapFactory.toDataFlow(VersionParamSetter.instance),
                                                ValidationResultMapper(components)
                                        )),
                                        SchedulerProvider.uiThread()
                                ),
                                VersionEffectMapper.instance
                        ),
                        ErrorEffectFactory
                ),
                Effect.Loading
        )
    }

    /**
     * The device-info request and settings sync run first, then the push-token step, and then
     * DictionariesUpdated is emitted.
     */
    fun loadDictionaries(): SubscribableSource<Effect> {
        val components = appContext
        val dictionaries = CompletableAdapter(MappedSingle<HttpResponse, UnitValue>(
                components.mapFactory.toDataFlow(DeviceInfoRequestInit(components)),
                SettingsSyncAction(components)
        ))
        // the push token is sent only once
        val tokenSync = if (components.userRepository.preferences.getBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", false)) {
            // The token was already synced, so the token request is not built.
            CompletionObserver.INSTANCE
        } else {
            // The Firebase instance ID result is mapped to a token string, which
            // NotificationTokenSync sends.
            FlatMapCompletable(
                    SingleAsSource<String>(MappedSingle<InstanceIdResult, String>(PushTokenProvider().token, TokenMapper.instance)),
                    NotificationTokenSync(components)
            )
        }
        // Concat runs the settings step before the token step. A failure in either is turned into
        // ErrorOccurred by catchErrors, so DictionariesUpdated is not emitted for that run.
        return ObservableOps.startWith(
                ObservableOps.catchErrors(
                        AsyncUtils.andThen(
                                ObservedOnCompletable(ConcatCompletable(dictionaries, tokenSync), SchedulerProvider.uiThread()),
                                JustSource(Effect.DictionariesUpdated)
                        ),
                        ErrorEffectFactory
                ),
                Effect.Loading
        )
    }

    fun createDictionariesFlow(): SubscribableSource<Effect> {
        val configFlow: SubscribableSource<*>
        // With permission, each LocationReceived effect from the shared stream starts one config
        // request. Without it, one request runs on subscription.
        if (locationManager.checkPermissions()) {
            configFlow = FlatMapSource<Effect, Any?>(
                    FilteredSource(DeferredSource<Effect> { sources }, LocationReceivedPredicate)
            ) { _: Any? ->
                val location = state.location
                val request = if (location != null) {
                    MappedSingle<Any?, Any?>(
                            MappedSingle<HttpResponse, Any?>(
                                    locationRepository.factory.toDataFlow(CountriesUrlRequest(location)),
                                    ResponseParser(locationRepository)
                            ),
                            LocationConfigHandler(this)
                    )
                } else {
                    // Without a location, the request falls back to the location-free countries
                    // settings.
                    MappedSingle<HttpResponse, Any?>(
                            locationRepository.factory.toDataFlow(CountriesSettingsInit.INSTANCE),
                            NewsPageMapper(locationRepository)
                    )
                }
                SingleAsSource<Any?>(request)
            }
        } else {
            configFlow = SingleAsSource<Any?>(MappedSingle<HttpResponse, Any?>(
                    locationRepository.factory.toDataFlow(CountriesSettingsInit.INSTANCE),
                    NewsPageMapper(locationRepository)
            ))
        }
        // Each config result starts a fresh app-start flow. Any error becomes ErrorOccurred, and
        // effects are delivered on the UI thread.
        return ObserveOnSource(
                ObservableOps.catchErrors(
                        FlatMapSource<Any?, Effect>(configFlow) { _: Any? -> createAppStartFlow() },
                        ErrorEffectFactory
                ),
                SchedulerProvider.uiThread()
        )
    }

    /**
     * The defaults match a splash that has started loading and has not yet received anything.
     */
    data class State(
            val animationEnded: Boolean = false,
            val dictionariesUpdated: Boolean = false,
            val loading: Boolean = true,
            val error: Throwable? = null,
            val applicationVersion: ApplicationVersion? = null,
            val servicesAvailability: ServicesAvailability? = null,
            val location: GeoPoint? = null)

    sealed class Effect {
        object Loading : Effect()
        class ApplicationVersionLoaded(val version: ApplicationVersion) : Effect()
        class ServicesAvailabilityLoaded(val services: ServicesAvailability) : Effect()
        class ErrorOccurred(val error: Throwable) : Effect()
        class LocationReceived(val location: GeoPoint?) : Effect()
        object AnimationEnds : Effect()
        object DictionariesUpdated : Effect()
    }

    object SplashReducer : Function2<State, Effect, State> {
        override fun invoke(p1: Any?, p2: Any?): State {
            val state = p1 as State
            return when (val effect = p2 as Effect) {
                // Loading clears a previous error, so a retry hides the old error.
                Effect.Loading -> state.copy(loading = true, error = null)
                is Effect.ApplicationVersionLoaded -> state.copy(loading = false, error = null, applicationVersion = effect.version)
                is Effect.ErrorOccurred -> state.copy(loading = false, error = effect.error)
                is Effect.ServicesAvailabilityLoaded -> state.copy(servicesAvailability = effect.services)
                is Effect.DictionariesUpdated -> state.copy(dictionariesUpdated = true, loading = false)
                Effect.AnimationEnds -> state.copy(animationEnded = true)
                is Effect.LocationReceived -> state.copy(location = effect.location ?: state.location)
            }
        }
    }

    object ScreenFlowSelector : Function1<SplashView, SubscribableSource<UnitValue>> {
        /**
         * Exposes the view's retry events as this feature's screen flow.
         */
        override fun invoke(p1: Any?): SubscribableSource<UnitValue> = (p1 as SplashView).retryEvents
    }

    object ErrorEffectFactory : Function1<Throwable, Effect.ErrorOccurred> {
        override fun invoke(p1: Any?): Effect.ErrorOccurred = Effect.ErrorOccurred(p1 as Throwable)
    }

    /**
     * The cast cannot fail here, because the filter before it passes only DictionariesUpdated.
     */
    object DictionariesUpdatedCast : Function1<Any?, Effect.DictionariesUpdated> {
        override fun invoke(p1: Any?): Effect.DictionariesUpdated = p1 as Effect.DictionariesUpdated
    }

    object AnimationEndsCast : Function1<Any?, Effect.AnimationEnds> {
        override fun invoke(p1: Any?): Effect.AnimationEnds = p1 as Effect.AnimationEnds
    }

    /**
     * The combined value is ignored; only the timing of the emission drives navigation.
     */
    object EffectsCombiner : Function2<Effect.DictionariesUpdated, Effect.AnimationEnds, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
            //no-op
        }
    }

    object LocationReceivedPredicate : Function1<Effect, Boolean> {
        override fun invoke(p1: Any?): Boolean = p1 is Effect.LocationReceived
    }

    class EffectTypePredicate(val kind: Int) : Function1<Any?, Boolean> {
        /**
         * Kind 0 matches DictionariesUpdated, and every other kind matches AnimationEnds.
         */
        override fun invoke(p1: Any?): Boolean = when (kind) {
            0 -> p1 is Effect.DictionariesUpdated
            else -> p1 is Effect.AnimationEnds
        }

        companion object {
            val DICTIONARIES_UPDATED = EffectTypePredicate(0)
            val ANIMATION_ENDS = EffectTypePredicate(1)
        }
    }
}
