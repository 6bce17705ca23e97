package unnamed

import ru.syrelio.utils.locationmanager.LocationManager

/**
 * Splash screen state. It posts MainScreen once dictionaries have been updated and the splash
 * animation has ended.
 */
class SplashFeature(
        val tokenStorage: TokenStorage,
        val appContext: AppComponents,
        val featureEvents: TaskQueue2,
        val locationRepository: OrderRepository,
        val locationManager: LocationManager,
        val settingsRepository: AppSettings
) : BaseViewModel<SplashFeature.State, SplashFeature.Effect, SplashView>() {

    val screenFlow: SubscribableSource<Unit> = addBinding(ScreenFlowSelector)

    val sources: SubscribableSource<Effect>

    override val store: ReducerStore<State, Effect>

    init {
        // Shared so the several DeferredSource { sources } subscribers reuse one subscription
        // instead of restarting every merged stream. Screen events and throttled clicks drop
        // repeats arriving within 500 ms.
        sources = SourceOps.share(SourceOps.mergeArray(arrayOf<SubscribableSource<*>>(
                MappedSource(addBinding(AnimationEventsSelector.instance), AnimationEventMapper.instance),
                TransformedSource(
                        PeekedSource(
                                SourceOps.mergeArray(arrayOf<SubscribableSource<*>>(
                                        FilteredSource(DeferredSource(EffectsSupplier(this)), ScreenEffectFilter.instance),
                                        AsyncUtils.throttleFirst(screenFlow, 500L)
                                )),
                                ReloadGate(this)
                        ),
                        ReloadMapper(this)
                ),
                MappedSource(
                        FilteredSource(addBinding(ViewActionSelector.instance), ViewActionFilter(this)),
                        ViewActionMapper.instance
                ),
                FlatMappedSource(
                        AsyncUtils.throttleFirst(addBinding(ThrottledClicksSelector.instance), 500L),
                        ThrottledClicksHandler(this)
                ),
                MappedSource(AsyncUtils.throttleFirst(screenFlow, 500L), ScreenEventMapper.instance),
                createDictionariesFlow(),
                ObservedOnSource(
                        MappedSource(locationManager.locationUpdates, LocationEffectMapper.instance),
                        SchedulerProvider.uiThread()
                )
        )))

        // Starts from the stored location, so a config request can use it before any
        // LocationReceived arrives.
        store = ReducerStore(
                State(
                        location = settingsRepository.location
                ),
                SplashReducer,
                sources
        )
        // combineLatest fires only after both effects have appeared at least once. A later
        // DictionariesUpdated or AnimationEnds would post MainScreen again.
        disposables.addChild(
                AsyncUtils.subscribeBy(
                        AsyncUtils.combineLatest(
                                MappedSource(
                                        FilteredSource(DeferredSource { sources }, EffectTypePredicate.DICTIONARIES_UPDATED),
                                        DictionariesUpdatedCast
                                ),
                                MappedSource(
                                        FilteredSource(DeferredSource { sources }, EffectTypePredicate.ANIMATION_ENDS),
                                        AnimationEndsCast
                                ),
                                EffectsCombiner
                        )
                ) {
                    featureEvents.postEvent(MainScreen())
                }
        )
    }

    /**
     * Emits Loading first, then the version result as an effect on the UI thread. A failure is
     * mapped to an effect by VersionErrorMapper instead of ending the stream.
     */
    private fun createAppStartFlow(): SubscribableSource<Effect> {
        val components = appContext
        return SourceOps.startWith(
                SourceOps.onErrorReturn(
                        MappedSource(
                                ObservedOnSource(
                                        SingleAsSource(MappedSingle(
                                                callApi(components.apiSource, VersionRequest.instance),
                                                VersionResponseHandler(components)
                                        )),
                                        SchedulerProvider.uiThread()
                                ),
                                VersionEffectMapper.instance
                        ),
                        VersionErrorMapper.instance
                ),
                Effect.Loading
        )
    }

    private fun loadDictionaries(): SubscribableSource<Effect> {
        val components = appContext
        val dictionaries = IgnoredResultCompletable(FlatMappedSingle(
                callApi(components.apiSource, DictionariesRequest(components)),
                DictionariesSaver(components)
        ))
        // the push token is sent only once
        val tokenSync = if (components.storage.preferences.getBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", false)) {
            CompletedTask.instance
        } else {
            CompletableOps.then(
                    SingleCompletion(SingleOps.map(PushTokenProvider().token, TokenMapper.instance)),
                    TokenSyncer(components)
            )
        }
        return SourceOps.startWith(
                SourceOps.onErrorReturn(
                        AsyncUtils.andThen(
                                ObservedOnCompletable(ConcatCompletable(dictionaries, tokenSync), SchedulerProvider.uiThread()),
                                JustSource(Effect.DictionariesUpdated)
                        ),
                        DictionariesErrorMapper.instance
                ),
                Effect.Loading
        )
    }

    /**
     * With location permission, every LocationReceived triggers a config request. Without it, the
     * default config is fetched once. Each config result then starts the app-start flow. Any error
     * becomes a single ErrorOccurred effect.
     */
    fun createDictionariesFlow(): SubscribableSource<Effect> {
        val configFlow: SubscribableSource<*>
        if (locationManager.checkPermissions()) {
            // Deferred because this runs inside init while sources is still unassigned. Reading it
            // directly would capture null.
            configFlow = FlatMappedSource(
                    FilteredSource(DeferredSource { sources }, LocationReceivedPredicate)
            ) { _: Effect ->
                val location = state.location
                // Reads the reduced state at emission time. The reducer keeps the previous
                // location when the received one is null, so this may not be the location just
                // received.
                val request = if (location != null) {
                    MappedSingle(
                            MappedSingle(
                                    callApi(locationRepository.apiSource, LocationConfigRequest(location)),
                                    LocationConfigSaver(locationRepository)
                            ),
                            LocationConfigHandler(this)
                    )
                } else {
                    MappedSingle(
                            callApi(locationRepository.apiSource, DefaultConfigRequest.instance),
                            DefaultConfigSaver(locationRepository)
                    )
                }
                SingleAsSource(request)
            }
        } else {
            configFlow = SingleAsSource(MappedSingle(
                    callApi(locationRepository.apiSource, DefaultConfigRequest.instance),
                    DefaultConfigSaver(locationRepository)
            ))
        }
        return ObservedOnSource(
                SourceOps.onErrorReturn(
                        FlatMappedSource(configFlow) { _: Any? -> createAppStartFlow() },
                        ErrorEffectFactory
                ),
                SchedulerProvider.uiThread()
        )
    }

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
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                // Loading clears any earlier error, so a retry does not keep showing it.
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

    object ScreenFlowSelector : Function1<SplashView, SubscribableSource<Unit>> {
        override fun invoke(it: SplashView): SubscribableSource<Unit> = it.screenEvents()
    }

    object ErrorEffectFactory : Function1<Throwable, Effect.ErrorOccurred> {
        override fun invoke(error: Throwable): Effect.ErrorOccurred = Effect.ErrorOccurred(error)
    }

    object DictionariesUpdatedCast : Function1<Any?, Effect.DictionariesUpdated> {
        /**
         * Only reached after EffectTypePredicate filtering, so the cast matches the filtered type.
         */
        override fun invoke(p1: Any?): Effect.DictionariesUpdated = p1 as Effect.DictionariesUpdated
    }

    object AnimationEndsCast : Function1<Any?, Effect.AnimationEnds> {
        override fun invoke(p1: Any?): Effect.AnimationEnds = p1 as Effect.AnimationEnds
    }

    /**
     * The combined value is unused. Only the fact that both effects arrived matters.
     */
    object EffectsCombiner : Function2<Effect.DictionariesUpdated, Effect.AnimationEnds, Unit> {
        override fun invoke(p1: Effect.DictionariesUpdated, p2: Effect.AnimationEnds) {
            //no-op
        }
    }

    object LocationReceivedPredicate : Function1<Effect, Boolean> {
        override fun invoke(effect: Effect): Boolean = effect is Effect.LocationReceived
    }

    class EffectTypePredicate(val kind: Int) : Function1<Any?, Boolean> {
        /**
         * Kind 0 matches DictionariesUpdated. Any other kind matches AnimationEnds.
         */
        override fun invoke(obj: Any?): Boolean = when (kind) {
            0 -> obj is Effect.DictionariesUpdated
            else -> obj is Effect.AnimationEnds
        }

        companion object {
            val DICTIONARIES_UPDATED = EffectTypePredicate(0)
            val ANIMATION_ENDS = EffectTypePredicate(1)
        }
    }
}
