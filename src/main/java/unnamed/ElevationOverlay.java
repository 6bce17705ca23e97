package unnamed;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;

/** Material's elevation overlay of the theme, keeping the context it was made for. */
public final class ElevationOverlay extends ElevationOverlayProvider {
    public final Context context;

    public ElevationOverlay(Context context) {
        super(context);
        this.context = context;
    }
}
