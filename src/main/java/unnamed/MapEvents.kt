package unnamed

/**
 * The map's camera as the map screens' events: Moved with the camera's target each time the
 * camera comes to rest (told by the map delegate's CameraEventDispatcher), until the subscriber
 * leaves.
 */
fun CameraEventDispatcher.asEventStream(): Observable<MapEvent> {
    val dispatcher = this
    return object : Observable<MapEvent> {
        override fun subscribe(observer: SubscriptionHolder<in MapEvent>) {
            val listener = MapWrapper.OnCameraIdleListener {
                val target = dispatcher.lifecycle.cameraPosition.target
                observer.onNext(MapEvent.Moved(GeoPoint(target.latitude, target.longitude)))
            }
            dispatcher.stateListeners.add(listener)
            observer.onSubscribe(object : Disposable {
                @Volatile
                private var disposed = false

                override fun dispose() {
                    disposed = true
                    dispatcher.stateListeners.remove(listener)
                }

                override fun isDisposed(): Boolean = disposed
            } as Startable)
        }
    }
}

/**
 * One subscription to the source for all subscribers (FlowKt.share); a subscriber that comes
 * later is first given the last value sent.
 */
fun <T> Observable<T>.shareWithReplay(): Observable<T> {
    var last: Any? = NONE
    val shared = FlowKt.share(PeekedSource<T>(this) { value -> last = value; kotlin.Unit })
    return object : Observable<T> {
        override fun subscribe(observer: SubscriptionHolder<in T>) {
            val replay = last
            @Suppress("UNCHECKED_CAST")
            shared.subscribe(object : ChannelSink<T>, ErrorSink, CompletionCallback {
                override fun onSubscribe(handle: Startable) {
                    observer.onSubscribe(handle)
                    if (replay !== NONE) observer.onNext(replay as T)
                }

                override fun onNext(value: T) = observer.onNext(value)

                override fun onError(error: Throwable) {
                    (observer as? ErrorSink)?.onError(error)
                }

                override fun onComplete() {
                    (observer as? CompletionCallback)?.onComplete()
                }
            })
        }
    }
}

private val NONE = Any()

/**
 * The camera's moves as the map-point picker (AddressOnMapFragment) watches them: MoveStarted when
 * the camera begins to move, Moved with its target when it comes to rest; an event equal to the
 * last one sent (a MoveStarted while the camera is still moving) is not sent again.
 */
fun CameraEventDispatcher.distinct(): Observable<MapEvent> {
    val dispatcher = this
    return object : Observable<MapEvent> {
        override fun subscribe(observer: SubscriptionHolder<in MapEvent>) {
            var last: MapEvent? = null
            val send = { event: MapEvent ->
                if (event != last) {
                    last = event
                    observer.onNext(event)
                }
            }
            val started = MapWrapper.OnCameraMoveStartedListener { send(MapEvent.MoveStarted) }
            val idle = MapWrapper.OnCameraIdleListener {
                val target = dispatcher.lifecycle.cameraPosition.target
                send(MapEvent.Moved(GeoPoint(target.latitude, target.longitude)))
            }
            dispatcher.playerListeners.add(started)
            dispatcher.stateListeners.add(idle)
            observer.onSubscribe(object : Disposable {
                @Volatile
                private var disposed = false

                override fun dispose() {
                    disposed = true
                    dispatcher.playerListeners.remove(started)
                    dispatcher.stateListeners.remove(idle)
                }

                override fun isDisposed(): Boolean = disposed
            } as Startable)
        }
    }
}
