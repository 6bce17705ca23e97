package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

/**
 * The map view of the app's screens (Play services' MapView).
 */
public class BaseMapView extends MapView {
    public BaseMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }
}
