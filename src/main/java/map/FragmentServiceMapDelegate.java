/*
 * Hosts a Google map inside a fragment's layout and ties both the map view and a separate map
 * lifecycle to the fragment. The constructor attaches a Callbacks observer to the fragment
 * lifecycle. On ON_CREATE, that object registers itself with the parent fragment manager and the
 * application. From then on it forwards the fragment's view creation, start, resume, pause, stop,
 * state save and view destruction to the MapHostView found by R.id.mapView. Once the map reports
 * ready, a posted step builds the CameraEventDispatcher, calls the MapReadyCallback and publishes
 * a MapLifecycleOwner through ownerLiveData. View destruction tears these down and keeps the map
 * state in a Bundle for the next view.
 */
package map;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vtaxi.app.R;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServiceCallback;
import unnamed.ComponentStateObserver;
import unnamed.ResumeCallback;
import unnamed.Preconditions;
import unnamed.MapRuntimeException;
import unnamed.GoogleMapHolder;
import unnamed.MapLifecycleHelper;
import unnamed.MapReadyCallback;
import unnamed.CameraEventDispatcher;
import unnamed.Callback2;
import unnamed.MapCallback;
import unnamed.MapWrapper;
import unnamed.CarouselView;
import unnamed.Equality;
import unnamed.MapHostView;
import unnamed.ScreenViewModel;
import unnamed.CreateCallback;
import unnamed.RemoteMapReadyCallback;
import unnamed.ViewIds;
import unnamed.OnMapReadyListener;

/**
 * Implements ScreenViewModel by exposing the map's presenter and event dispatcher once the map is
 * ready, and exposing the map lifecycle owner as LiveData.
 */
public final class FragmentServiceMapDelegate implements ScreenViewModel {
    public final Fragment fragment;
    public final MapReadyCallback mapReadyCallback;
    public final MapCallback mapCleanup;
    /**
     * Set inside the posted onMapReady step and reset to null in onFragmentViewDestroyed.
     * getPresenter and getEvents throw while it is null.
     */
    public CameraEventDispatcher mapHolder;
    /**
     * Non-null only from the moment the map becomes ready until the fragment's view is destroyed.
     * Lifecycle forwarding to it is skipped while it is null.
     */
    public MapLifecycleOwner lifecycleOwner;
    /**
     * Starts as null and then carries the current MapLifecycleOwner. It goes back to null after
     * view destruction, so observers can follow whether a map is available.
     */
    public MutableLiveData<LifecycleOwner> ownerLiveData = new MutableLiveData<>((LifecycleOwner) null);

    @Override
    public CarouselView getPresenter() {
        // Returns the host taken from the dispatcher. It throws IllegalStateException both before
        // the map is ready and when the dispatcher's host is null.
        CarouselView presenter;
        CameraEventDispatcher holder = mapHolder;
        if (holder != null) {
            presenter = holder.host;
        } else {
            presenter = null;
        }
        if (presenter != null) {
            return presenter;
        }
        throw new IllegalStateException("This was called before onMapReady()".toString());
    }

    @Override
    public LiveData<LifecycleOwner> getState() {
        return this.ownerLiveData;
    }

    @Override
    public CameraEventDispatcher getEvents() {
        CameraEventDispatcher holder = mapHolder;
        if (holder != null) {
            return holder;
        }
        throw new IllegalStateException("This was called before onMapReady()".toString());
    }

    /**
     * The fragment's lifecycle is cast to LifecycleRegistry, so any other Lifecycle type fails
     * with ClassCastException here. Construction is allowed only while the fragment is still
     * INITIALIZED, so the observer receives ON_CREATE and registers its callbacks; in any other
     * state an IllegalStateException is thrown.
     */
    public FragmentServiceMapDelegate(Fragment baseFragment, int i, MapReadyCallback mapCallback, MapCallback mapCleanup) {
        this.fragment = baseFragment;
        this.mapReadyCallback = mapCallback;
        this.mapCleanup = mapCleanup;
        LifecycleRegistry lifecycle = (LifecycleRegistry) this.fragment.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Callbacks());
            return;
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    /**
     * Separate lifecycle for the ready map. It is driven by hand from the fragment callbacks
     * rather than by observing another lifecycle.
     */
    public static final class MapLifecycleOwner implements LifecycleOwner {
        public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return this.lifecycleRegistry;
        }
    }

    /**
     * One instance plays every role: lifecycle observer, fragment manager callbacks, application
     * component callbacks and map-ready listener. That lets onStateChanged register and unregister
     * this single object with both the fragment manager and the application.
     */
    public final class Callbacks extends FragmentManager.FragmentLifecycleCallbacks implements ComponentStateObserver, ComponentCallbacks, OnMapReadyListener {
        /**
         * Holds the map state while there is no map view. It is set from onFragmentCreated and
         * onFragmentViewDestroyed, consumed and cleared by onFragmentViewCreated, and copied out
         * by onFragmentSaveInstanceState.
         */
        public Bundle savedState;
        /**
         * The map host of the current view. It is set at the end of onFragmentViewCreated and
         * cleared in onFragmentViewDestroyed, and the forwarding methods leave the map alone while
         * it is null.
         */
        public MapHostView mapView;

        @Override
        public void onLowMemory() {
            // Forwarded only when the map delegate has been created. A RemoteException from the
            // map service is rethrown as the unchecked MapRuntimeException.
            MapHostView mapView2 = this.mapView;
            if (mapView2 != null) {
                Callback2 cb = mapView2.delegate.content;
                MapHostView.MapLifecycleDelegate delegate = (MapHostView.MapLifecycleDelegate) cb;
                if (delegate != null) {
                    try {
                        delegate.fragmentDelegate.onLowMemory();
                    } catch (RemoteException e) {
                        throw new MapRuntimeException(e);
                    }
                }
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner componentProvider, Lifecycle.Event event) {
            // Branches on enum ordinals, so it depends on the declaration order of
            // Lifecycle.Event. Ordinal 0 registers both callback sets and ordinal 5 removes them.
            int ordinal = event.ordinal();
            // In Lifecycle.Event's declaration order, ordinal 0 is ON_CREATE and ordinal 5 is
            // ON_DESTROY. Registering with recursive set to false reports every fragment held
            // directly by the parent fragment manager. That is why each fragment callback below
            // first checks Equality.isSame against this delegate's fragment.
            if (ordinal != 0) {
                if (ordinal == 5) {
                    FragmentServiceMapDelegate.this.fragment.getParentFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    FragmentServiceMapDelegate.this.fragment.requireActivity().getApplication().unregisterComponentCallbacks(this);
                }
            } else {
                FragmentServiceMapDelegate.this.fragment.getParentFragmentManager().registerFragmentLifecycleCallbacks(this, false);
                FragmentServiceMapDelegate.this.fragment.requireActivity().getApplication().registerComponentCallbacks(this);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onMapReady(MapWrapper map) {
            // Does nothing while no map view is attached. Otherwise the map is adopted only after
            // the view has finished layout: through an immediate post if it is already laid out
            // with no layout pending, or else after the next layout change.
            View view = this.mapView;
            if (view != null) {
                AtomicInteger atomicInteger = ViewIds.nextId;
                if (view.isLaidOut() && !view.isLayoutRequested()) {
                    FrameLayout frameLayout = this.mapView;
                    if (frameLayout != null) {
                        // Posting defers the work to a later pass of the main loop. The runnable
                        // then rechecks that the same map view is still attached and that the
                        // fragment still has a view, because the view may have been destroyed or
                        // replaced in between.
                        frameLayout.post(new Runnable() {
                            @Override
                            public final void run() {
                                Callbacks callbacks = Callbacks.this;
                                // The map is attached only while the fragment still has its view.
                                if (callbacks.mapView == view && callbacks.getDelegate().fragment.getView() != null
                                        && FragmentServiceMapDelegate.this.fragment.getViewLifecycleOwnerLiveData().getValue() != null) {
                                    GoogleMapHolder holder = new GoogleMapHolder(map);
                                    // The dispatcher is stored before the ready callback runs, so
                                    // getPresenter and getEvents already succeed inside that
                                    // callback.
                                    FragmentServiceMapDelegate.this.mapHolder = new CameraEventDispatcher(holder);
                                    Preconditions.checkMap(map);
                                    FragmentServiceMapDelegate.this.mapReadyCallback.onMapReady(holder);
                                    // A new owner is created for each ready map. It is published
                                    // while INITIALIZED and then advanced to match the fragment's
                                    // view lifecycle: a RESUMED view gives ON_CREATE, ON_START and
                                    // ON_RESUME, STARTED gives the first two, and CREATED gives
                                    // only ON_CREATE.
                                    MapLifecycleOwner owner = new MapLifecycleOwner();
                                    FragmentServiceMapDelegate delegate = FragmentServiceMapDelegate.this;
                                    delegate.lifecycleOwner = owner;
                                    delegate.ownerLiveData.setValue(owner);
                                    owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                                    Lifecycle.State state = FragmentServiceMapDelegate.this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    // compareTo follows the order of the State enum, so both
                                    // STARTED and RESUMED pass this check.
                                    if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
                                        owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                                    }
                                    if (state == Lifecycle.State.RESUMED) {
                                        owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // The listener removes itself on its first call, so the map is adopted
                            // once, on whichever layout pass comes next.
                            changedView.removeOnLayoutChangeListener(this);
                            FrameLayout frameLayout = Callbacks.this.mapView;
                            if (frameLayout != null) {
                                frameLayout.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Callbacks callbacks = Callbacks.this;
                                        // The map is attached only while the fragment still has its view.
                                        if (callbacks.mapView == view && callbacks.getDelegate().fragment.getView() != null
                                                && FragmentServiceMapDelegate.this.fragment.getViewLifecycleOwnerLiveData().getValue() != null) {
                                            // Same adoption steps as the branch for an already
                                            // laid-out view, so a change to one must be made to
                                            // both.
                                            GoogleMapHolder holder = new GoogleMapHolder(map);
                                            FragmentServiceMapDelegate.this.mapHolder = new CameraEventDispatcher(holder);
                                            Preconditions.checkMap(map);
                                            FragmentServiceMapDelegate.this.mapReadyCallback.onMapReady(holder);
                                            MapLifecycleOwner owner = new MapLifecycleOwner();
                                            FragmentServiceMapDelegate delegate = FragmentServiceMapDelegate.this;
                                            delegate.lifecycleOwner = owner;
                                            delegate.ownerLiveData.setValue(owner);
                                            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                                            Lifecycle.State state = FragmentServiceMapDelegate.this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                            if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
                                                owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                                            }
                                            if (state == Lifecycle.State.RESUMED) {
                                                owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
            // Keeps the restored state so onFragmentViewCreated can use it when it receives no
            // bundle of its own.
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                this.savedState = savedInstanceState;
            }
        }

        @Override
        public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                // The map is handled before the map owner receives ON_PAUSE. If the map delegate
                // exists, it is paused directly. Otherwise removePendingAbove is called on the
                // helper, with 5 here, 4 in onFragmentStopped and 1 in onFragmentViewDestroyed.
                MapHostView mapView2 = this.mapView;
                if (mapView2 != null) {
                    MapLifecycleHelper helper = mapView2.delegate;
                    Callback2 cb = helper.content;
                    MapHostView.MapLifecycleDelegate delegate = (MapHostView.MapLifecycleDelegate) cb;
                    if (delegate != null) {
                        try {
                            delegate.fragmentDelegate.onPause();
                        } catch (RemoteException e) {
                            throw new MapRuntimeException(e);
                        }
                    } else {
                        helper.removePendingAbove(5);
                    }
                }
                MapLifecycleOwner mapLifecycleOwner = FragmentServiceMapDelegate.this.lifecycleOwner;
                if (mapLifecycleOwner != null) {
                    LifecycleRegistry registry = mapLifecycleOwner.lifecycleRegistry;
                    if (registry != null) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                }
            }
        }

        @Override
        public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                // Unlike pause and stop, resume and start are queued through addPendingCallback
                // with a null bundle instead of calling the map delegate directly. The map owner
                // then receives ON_RESUME.
                MapHostView mapView2 = this.mapView;
                if (mapView2 != null) {
                    mapView2.delegate.addPendingCallback((Bundle) null, new ResumeCallback(mapView2.delegate));
                }
                MapLifecycleOwner mapLifecycleOwner = FragmentServiceMapDelegate.this.lifecycleOwner;
                if (mapLifecycleOwner != null) {
                    LifecycleRegistry registry = mapLifecycleOwner.lifecycleRegistry;
                    if (registry != null) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    }
                }
            }
        }

        @Override
        public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle outState) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                MapHostView mapView2 = this.mapView;
                // Without a map view, the state retained at view destruction or from
                // onFragmentCreated is copied into outState, so it survives while the fragment has
                // no view. With a view, the map saves its current state itself.
                if (mapView2 == null) {
                    Bundle bundle = this.savedState;
                    if (bundle != null) {
                        outState.putAll(bundle);
                        return;
                    }
                    return;
                }
                if (mapView2 != null) {
                    mapView2.saveState(outState);
                }
            }
        }

        @Override
        public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                // Queues a ServiceCallback for the start step, then moves the map owner to
                // STARTED.
                MapHostView mapView2 = this.mapView;
                if (mapView2 != null) {
                    mapView2.delegate.addPendingCallback((Bundle) null, new ServiceCallback(mapView2.delegate));
                }
                MapLifecycleOwner mapLifecycleOwner = FragmentServiceMapDelegate.this.lifecycleOwner;
                if (mapLifecycleOwner != null) {
                    LifecycleRegistry registry = mapLifecycleOwner.lifecycleRegistry;
                    if (registry != null) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    }
                }
            }
        }

        @Override
        public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                // Follows the same pattern as onFragmentPaused: the map is stopped first, and then
                // the map owner receives ON_STOP.
                MapHostView mapView2 = this.mapView;
                if (mapView2 != null) {
                    MapLifecycleHelper helper = mapView2.delegate;
                    Callback2 cb = helper.content;
                    MapHostView.MapLifecycleDelegate delegate = (MapHostView.MapLifecycleDelegate) cb;
                    if (delegate != null) {
                        try {
                            delegate.fragmentDelegate.onStop();
                        } catch (RemoteException e) {
                            throw new MapRuntimeException(e);
                        }
                    } else {
                        helper.removePendingAbove(4);
                    }
                }
                MapLifecycleOwner mapLifecycleOwner = FragmentServiceMapDelegate.this.lifecycleOwner;
                if (mapLifecycleOwner != null) {
                    LifecycleRegistry registry = mapLifecycleOwner.lifecycleRegistry;
                    if (registry != null) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    }
                }
            }
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle savedInstanceState) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                // If the layout has no view with id R.id.mapView, the requireNonNull below throws
                // NullPointerException.
                MapHostView mapView2 = (MapHostView) view.findViewById(R.id.mapView);
                // The bundle passed in takes priority; the retained savedState is used only when
                // that bundle is null.
                Bundle bundle = savedInstanceState;
                if (savedInstanceState == null) {
                    bundle = this.savedState;
                }
                Objects.requireNonNull(mapView2);
                // The map view is created with a relaxed thread policy.
                StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                // The previous policy is restored in the finally block, so it comes back even if
                // creating the map throws.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
                try {
                    MapLifecycleHelper helper = mapView2.delegate;
                    helper.addPendingCallback(bundle, new CreateCallback(helper, bundle));
                    // If creation left no map delegate, the helper shows the Google Play services
                    // error in the view.
                    if (mapView2.delegate.content == null) {
                        MapLifecycleHelper.showGooglePlayError(mapView2);
                    }
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // Cleared after use so an old state is never applied again to a later view.
                this.savedState = null;
                // Throws unless it runs on the main thread.
                com.google.android.gms.common.internal.Preconditions.checkMainThread("getMapAsync() must be called on the main thread");
                MapHostView.MapState viewDelegate = mapView2.delegate;
                Callback2 cb = viewDelegate.content;
                // If the delegate has been created, the map is requested from the remote service
                // through a RemoteMapReadyCallback that wraps this object. Otherwise this object
                // is added to the delegate's listeners.
                if (cb != null) {
                    MapHostView.MapLifecycleDelegate delegate = (MapHostView.MapLifecycleDelegate) cb;
                    try {
                        delegate.fragmentDelegate.getMapAsync(new RemoteMapReadyCallback(this));
                    } catch (RemoteException e) {
                        throw new MapRuntimeException(e);
                    }
                } else {
                    viewDelegate.listeners.add(this);
                }
                // Assigned only after the map has been requested, and onMapReady ignores calls
                // while mapView is still null.
                this.mapView = mapView2;
            }
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
            if (Equality.isSame(fragment, FragmentServiceMapDelegate.this.fragment)) {
                // The owner and holder teardown runs only when the map lifecycle owner exists,
                // meaning the map had become ready.
                MapLifecycleOwner mapLifecycleOwner = FragmentServiceMapDelegate.this.lifecycleOwner;
                // The map owner reaches DESTROYED and null is published before the cleanup
                // callback runs and the remote map is cleared. If clear throws, mapHolder stays
                // set and the error surfaces as MapRuntimeException.
                if (mapLifecycleOwner != null) {
                    LifecycleRegistry registry = mapLifecycleOwner.lifecycleRegistry;
                    if (registry != null) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                        FragmentServiceMapDelegate fragmentServiceMapDelegate = FragmentServiceMapDelegate.this;
                        fragmentServiceMapDelegate.lifecycleOwner = null;
                        fragmentServiceMapDelegate.ownerLiveData.setValue(null);
                        FragmentServiceMapDelegate fragmentServiceMapDelegate2 = FragmentServiceMapDelegate.this;
                        CameraEventDispatcher dispatcher = fragmentServiceMapDelegate2.mapHolder;
                        if (dispatcher != null) {
                            fragmentServiceMapDelegate2.mapCleanup.cleanup(dispatcher.host);
                            MapWrapper wrapper = dispatcher.lifecycle;
                            Objects.requireNonNull(wrapper);
                            try {
                                wrapper.remoteMap.clear();
                                FragmentServiceMapDelegate.this.mapHolder = null;
                            } catch (RemoteException e) {
                                throw new MapRuntimeException(e);
                            }
                        }
                    }
                }
                        // This part runs whether or not the map became ready. The map state is
                        // saved into a fresh Bundle so that a recreated view, or a state save
                        // while there is no view, can pick it up. Then the map delegate is
                        // destroyed, or removePendingAbove(1) is called when no delegate exists.
                        MapHostView mapView2 = this.mapView;
                        if (mapView2 != null) {
                            this.savedState = new Bundle();
                            mapView2.saveState(this.savedState);
                            MapLifecycleHelper helper = mapView2.delegate;
                            Callback2 cb = helper.content;
                            MapHostView.MapLifecycleDelegate delegate = (MapHostView.MapLifecycleDelegate) cb;
                            if (delegate != null) {
                                try {
                                    delegate.fragmentDelegate.onDestroy();
                                } catch (RemoteException e2) {
                                    throw new MapRuntimeException(e2);
                                }
                            } else {
                                helper.removePendingAbove(1);
                            }
                            this.mapView = null;
                        }
            }
        }

        /**
         * Gives the posted runnables access to the outer delegate for their check on the
         * fragment's view.
         */
        final FragmentServiceMapDelegate getDelegate() {
            return FragmentServiceMapDelegate.this;
        }
    }
}
