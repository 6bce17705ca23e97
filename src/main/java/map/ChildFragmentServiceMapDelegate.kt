/*
 * Gives a child fragment its own lifecycle owner over the parent fragment's session, while events
 * and presenter come straight from that session. Once the child has a view, each non-null session
 * state value gets a fresh LifecycleOwnerHolder, published through state. Observers on the session
 * lifecycle and on the view lifecycle move that holder up only when both have reached the target
 * state. They move it down on the first downward event from either, and run the created and
 * destroyed callbacks alongside ON_CREATE and ON_DESTROY.
 */
package map

import androidx.lifecycle.LiveData
import unnamed.BaseFragment
import unnamed.CameraEventDispatcher
import unnamed.CarouselView
import androidx.lifecycle.Lifecycle as Component
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver as ComponentEventObserver
import androidx.lifecycle.LifecycleOwner as ComponentProvider
import androidx.lifecycle.LifecycleRegistry as ComponentRegistry
import unnamed.MapCallback
import unnamed.MapReadyCallback
import unnamed.ScreenViewModel
import unnamed.ServiceMapHost
import androidx.lifecycle.MutableLiveData as SettableLiveData
import androidx.lifecycle.Observer as ValueObserver

/**
 * Map delegate for a child fragment. It takes the map session from the parent fragment
 * and drives its own lifecycle owner from both the map lifecycle and the view lifecycle
 * of the child fragment.
 */
internal class ChildFragmentServiceMapDelegate(
    val hostOwner: BaseFragment,
    val mapCreatedListener: MapReadyCallback,
    val mapDestroyedListener: MapCallback,
): ScreenViewModel {

    /**
     * Read again on every access. The parent fragment must implement ServiceMapHost, or the cast
     * throws.
     */
    private val activeDelegate
        get() = (hostOwner.parentFragment as ServiceMapHost).session

    /**
     * A lifecycle owner with no behaviour of its own; its registry starts INITIALIZED and moves
     * only when the observers below call handleLifecycleEvent.
     */
    class LifecycleOwnerHolder : ComponentProvider {
        val lifecycleRegistry = ComponentRegistry(this)
        override fun getLifecycle(): Component {
            return lifecycleRegistry
        }
    }

    /**
     * The lifecycle owner currently handed out through [state].
     */
    private var ownerHolder: LifecycleOwnerHolder? = null
    /**
     * Backs state; stays null until a view exists and the session publishes a non-null owner.
     */
    private val liveDelegate = SettableLiveData<ComponentProvider?>(null)

    init {
        // Construction must happen before the host fragment's lifecycle leaves INITIALIZED,
        // otherwise check throws IllegalStateException.
        check(hostOwner.lifecycleRegistry.currentState == State.INITIALIZED)

        // Registered without an owner, so null view owners are delivered as well as non-null ones.
        hostOwner.viewLifecycleOwnerLiveData.observeForever(ViewLifecycleOwnerObserver())
    }

    inner class ViewLifecycleOwnerObserver: ValueObserver<ComponentProvider?> {

        /**
         * Lifecycle of the session state value the current holder was built for; the host observer
         * gates its upward moves on it.
         */
        private var currentLifecycle: Component? = null

        // Forwards map lifecycle events, gated on the state of the host view lifecycle.
        private val mapLifecycleObserver = ComponentEventObserver { _, event ->
            val hostLifecycle = hostOwner.viewLifecycleOwnerLiveData.value?.lifecycle ?: return@ComponentEventObserver
            // With no view owner or no holder yet, session events are dropped rather than queued.
            val holderLifecycle = ownerHolder?.lifecycleRegistry ?: return@ComponentEventObserver
            when (event) {
                Event.ON_CREATE -> {
                    if (hostLifecycle.currentState >= State.CREATED) {
                        mapCreatedListener.onMapReady(presenter)
                        holderLifecycle.handleLifecycleEvent(Event.ON_CREATE)
                    }
                }
                Event.ON_START -> {
                    if (hostLifecycle.currentState >= State.STARTED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_START)
                    }
                }
                Event.ON_RESUME -> {
                    // Example: if the session reaches RESUMED while the view is only STARTED, this
                    // event is ignored, and the holder resumes later when the view's ON_RESUME
                    // finds the session RESUMED.
                    if (hostLifecycle.currentState >= State.RESUMED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_RESUME)
                    }
                }
                Event.ON_PAUSE -> {
                    // Downward events act on the first source to send them; the exact-state check
                    // makes the second ON_PAUSE, from the other lifecycle, a no-op because the
                    // holder is already STARTED.
                    if (holderLifecycle.currentState == State.RESUMED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_PAUSE)
                    }
                }
                Event.ON_STOP -> {
                    if (holderLifecycle.currentState == State.STARTED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_STOP)
                    }
                }
                Event.ON_DESTROY -> {
                    if (holderLifecycle.currentState == State.CREATED) {
                        // Cleanup runs while the holder is still CREATED, before its observers see
                        // ON_DESTROY.
                        mapDestroyedListener.cleanup(presenter)
                        holderLifecycle.handleLifecycleEvent(Event.ON_DESTROY)
                    }
                }
                else -> Unit
            }
        }

        // Forwards host view lifecycle events, gated on the state of the pinned map lifecycle.
        private val hostLifecycleObserver = ComponentEventObserver { _, event ->
            val hostLifecycle = currentLifecycle ?: return@ComponentEventObserver
            val holderLifecycle = ownerHolder?.lifecycleRegistry ?: return@ComponentEventObserver
            when (event) {
                Event.ON_CREATE -> {
                    if (hostLifecycle.currentState >= State.CREATED) {
                        mapCreatedListener.onMapReady(presenter)
                        holderLifecycle.handleLifecycleEvent(Event.ON_CREATE)
                    }
                }
                Event.ON_START -> {
                    if (hostLifecycle.currentState >= State.STARTED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_START)
                    }
                }
                Event.ON_RESUME -> {
                    if (hostLifecycle.currentState >= State.RESUMED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_RESUME)
                    }
                }
                Event.ON_PAUSE -> {
                    if (holderLifecycle.currentState == State.RESUMED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_PAUSE)
                    }
                }
                Event.ON_STOP -> {
                    if (holderLifecycle.currentState == State.STARTED) {
                        holderLifecycle.handleLifecycleEvent(Event.ON_STOP)
                    }
                }
                Event.ON_DESTROY -> {
                    if (holderLifecycle.currentState == State.CREATED) {
                        // Cleanup is skipped when the pinned session lifecycle is already below
                        // CREATED, but the holder is still moved to DESTROYED.
                        if (hostLifecycle.currentState >= State.CREATED) {
                            mapDestroyedListener.cleanup(presenter)
                        }
                        holderLifecycle.handleLifecycleEvent(Event.ON_DESTROY)
                    }
                }
                else -> Unit
            }
        }

        private val liveOwnerObserver = object: ValueObserver<ComponentProvider?> {
            override fun onChanged(t: ComponentProvider?) {
                if (t != null) {
                    val lifecycleOwner = LifecycleOwnerHolder()

                    // Pin the current map lifecycle so host view events can be checked against it.
                    currentLifecycle = t.lifecycle

                    // Publish a fresh lifecycle owner for this map session.
                    ownerHolder = lifecycleOwner
                    liveDelegate.setValue(lifecycleOwner)

                    // Map lifecycle events are mirrored onto the new owner.
                    t.lifecycle.addObserver(mapLifecycleObserver)
                } else {
                    // The old holder is dropped without being sent any event here, and state
                    // reports null.
                    currentLifecycle = null
                    ownerHolder = null
                    liveDelegate.setValue(null)
                }
            }
        }

        override fun onChanged(t: ComponentProvider?) {
            if (t != null) {
                t.lifecycle.addObserver(hostLifecycleObserver)
                // observeForever delivers any value the session state already holds straight away,
                // so liveOwnerObserver can build a holder during this call.
                activeDelegate.state.observeForever(liveOwnerObserver)
            } else {
                // Only stops following the session state; the current holder and the view
                // lifecycle observer are left as they are.
                activeDelegate.state.removeObserver(liveOwnerObserver)
            }
        }
    }

    override fun getState(): LiveData<ComponentProvider?>
        = liveDelegate

    /**
     * Read from whichever session the parent holds at the moment of the call.
     */
    override fun getEvents(): CameraEventDispatcher
        = activeDelegate.events

    override fun getPresenter(): CarouselView
        = activeDelegate.presenter
}
