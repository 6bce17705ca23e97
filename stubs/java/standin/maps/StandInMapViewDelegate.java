/*
 * Stand-in for the maps module's map view delegate (see StandInMapsModule): owns one plain
 * StandInMapView and its in-memory map, follows the lifecycle calls and hands the map out.
 */
package standin.maps;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderWrapper;
import unnamed.MapEventListener;
import unnamed.MapFragmentDelegate;
import unnamed.MapHandle;

public final class StandInMapViewDelegate extends Binder implements MapFragmentDelegate {
    private static final String CAMERA_KEY = "standin.maps.camera";

    public final StandInMapView view;
    public final StandInGoogleMap map;
    /** The last lifecycle call: created, started, resumed, paused, stopped, destroyed. */
    public String state = "new";
    private final List<MapEventListener> waiting = new ArrayList<>();

    public StandInMapViewDelegate(Context context, GoogleMapOptions options) {
        map = new StandInGoogleMap();
        if (options != null && options.getCamera() != null) {
            map.camera = options.getCamera();
        }
        view = new StandInMapView(context, map);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public void getMapAsync(MapEventListener listener) throws RemoteException {
        if ("new".equals(state) || "destroyed".equals(state)) {
            waiting.add(listener);
        } else {
            // As the real module does, the map is handed over on a later pass of the main looper
            // (the caller finishes its request first).
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.onMapReady(map);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    public MapHandle getView() {
        return new BinderWrapper<>(view);
    }

    @Override
    public void onCreate(Bundle bundle) throws RemoteException {
        state = "created";
        if (bundle != null) {
            bundle.setClassLoader(CameraPosition.class.getClassLoader());
            CameraPosition saved = bundle.getParcelable(CAMERA_KEY);
            if (saved != null) {
                map.camera = saved;
            }
        }
        List<MapEventListener> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (MapEventListener listener : ready) {
            listener.onMapReady(map);
        }
    }

    @Override
    public void onStart() {
        state = "started";
    }

    @Override
    public void onResume() {
        state = "resumed";
    }

    @Override
    public void onPause() {
        state = "paused";
    }

    @Override
    public void onStop() {
        state = "stopped";
    }

    @Override
    public void onDestroy() {
        state = "destroyed";
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putParcelable(CAMERA_KEY, map.camera);
    }
}
