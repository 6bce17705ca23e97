package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.maps.StandInMapViewDelegate;
import standin.maps.StandInMapsModule;

/** The app's map wrapper and listeners against the stand-in maps module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapStandInTest {
    private StandInMapViewDelegate mapView;
    private MapWrapper map;

    @Before
    public void openMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mapView = (StandInMapViewDelegate) new StandInMapsModule()
                .newMapViewDelegate(new BinderWrapper<>(context), new GoogleMapOptions());
        mapView.onCreate(null);
        // The callback fills map only once the main looper runs, which the idle call below does;
        // until then map is null.
        mapView.getMapAsync(new RemoteMapReadyCallback(ready -> map = ready));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = mapView.view;
        // An exact 400 by 400 measure and layout gives the view a size, so the tap at 200, 200 in
        // the click test lands in its middle.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
    }

    @Test
    public void markerAndCameraUpdatesReachTheMapView() throws Exception {
        LatLng pickup = new LatLng(55.75, 37.61);
        LatLng destination = new LatLng(55.77, 37.65);
        MapMarker car = map.addMarker(new MarkerOptionsCompat().setPosition(pickup));
        assertEquals(pickup, mapView.map.markers.get(0).getPosition());

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animator linear, so a fraction of 0.5 gives an animated
        // value of 0.5. The marker then sits halfway: 55.75 + (55.77 − 55.75) × 0.5 = 55.76 and
        // 37.61 + (37.65 − 37.61) × 0.5 = 37.63.
        animator.setInterpolator(null);
        animator.setCurrentFraction(0.5f);
        new LatLngAnimator(pickup, destination, car).onAnimationUpdate(animator);
        assertEquals(55.76, mapView.map.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(37.63, mapView.map.markers.get(0).getPosition().longitude, 1e-9);

        List<String> events = new ArrayList<>();
        // Both listeners are set before the camera update, so the start reason and the idle call
        // are both caught, in that order.
        map.setOnCameraMoveStartedListener(reason -> events.add("started:" + reason));
        map.setOnCameraIdleListener(() -> events.add("idle"));
        mapView.map.r1(StandInMapsModule.CAMERA_UPDATES.newLatLngZoom(destination, 15f));
        assertEquals(destination, map.getCameraPosition().target);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        assertEquals(List.of("started:" + GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, "idle"), events);

        car.remove();
        assertTrue(mapView.map.markers.isEmpty());
    }

    @Test
    public void markerOptionsCrossTheParcelToTheMapsModule() {
        android.graphics.Bitmap car = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        MarkerOptionsCompat options = new MarkerOptionsCompat().setPosition(new LatLng(55.75, 37.61));
        options.title = "pickup";
        options.rotation = 90f;
        options.anchorV = 0.5f;
        options.icon = ParcelReader.iconFromBitmap(car);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MarkerOptionsCompat read = MarkerOptionsCompat.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(new LatLng(55.75, 37.61), read.position);
        assertEquals("pickup", read.title);
        assertEquals(90f, read.rotation, 0f);
        assertEquals(0.5f, read.anchorV, 0f);
        // anchorU and visible are never set here, yet they read back as 0.5 and true.
        assertEquals(0.5f, read.anchorU, 0f);
        assertTrue(read.visible);
        // This compares identity, not equality: the icon's delegate must unwrap to the very bitmap
        // that went in.
        assertTrue(BinderWrapper.unwrap(read.icon.delegate) == car);
    }

    @Test
    public void lifecycleCallsSendTheMapViewDelegateCodes() throws Exception {
        List<Integer> codes = new ArrayList<>();
        android.os.Binder remote = new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                codes.add(code);
                reply.writeNoException();
                // Only the save call gets a payload: a 1 followed by a bundle with zoom 15, which
                // the last assertion finds copied into the caller's bundle.
                if (code == 7) {
                    android.os.Bundle saved = new android.os.Bundle();
                    saved.putFloat("zoom", 15f);
                    reply.writeInt(1);
                    saved.writeToParcel(reply, 0);
                }
                return true;
            }
        };
        MapViewDelegateProxy proxy = new MapViewDelegateProxy(remote);
        android.os.Bundle state = new android.os.Bundle();
        proxy.onCreate(state);
        proxy.onStart();
        proxy.onResume();
        proxy.onPause();
        proxy.onSaveInstanceState(state);
        proxy.onStop();
        proxy.onDestroy();
        // IMapViewDelegate's codes: onCreate 2, onResume 3, onPause 4, onDestroy 5,
        // onSaveInstanceState 7, onStart 12, onStop 13.
        assertEquals(List.of(2, 12, 3, 4, 7, 13, 5), codes);
        assertEquals(15f, state.getFloat("zoom"), 0f);
    }

    @Test
    public void tapOnTheMapRunsTheClickCallback() throws Exception {
        List<String> clicks = new ArrayList<>();
        mapView.map.k0(new MapClickListenerWrapper(new MapLoadedListener(() -> clicks.add("clicked"))));
        mapView.view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200f, 200f, 0));
        assertEquals(List.of("clicked"), clicks);
    }
}
