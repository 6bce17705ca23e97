package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Carousel of GeoPoint items; the settled callback takes no arguments and returns UnitValue.
 */
public interface CarouselView {
    void moveTo(GeoPoint geoPoint, float f, boolean z);

    void reset();

    void setAnimating(boolean z);

    void setEnabledState(boolean z);

    void setItems(List<GeoPoint> list, int i, boolean z);

    void setLoading(boolean z);

    void setOnSettledCallback(Function0<UnitValue> function0);

    void setPadding(int i, int i2, int i3, int i4);

    void setScrollEnabled(boolean z);

    void showPlaceholder(Context context, int i);

    boolean isReady();
}
