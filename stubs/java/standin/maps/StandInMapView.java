/*
 * Stand-in for the maps module's map view (see StandInMapsModule): a plain view that draws the
 * markers and polylines as dots and lines around the camera target, and turns a tap into a map
 * click at the tapped point.
 */
package standin.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class StandInMapView extends View {
    public final StandInGoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StandInMapView(Context context, StandInGoogleMap map) {
        super(context);
        this.map = map;
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        map.widthPx = w;
        map.heightPx = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finger lift counts as a tap, even at the end of a drag, and the map never pans; the
        // real map pans on drags.
        if (event.getAction() == MotionEvent.ACTION_UP && map.uiSettings.scrollGestures) {
            try {
                map.click(map.pointAt(event.getX(), event.getY()));
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private PointF toPixel(LatLng point) {
        // Latitude uses the same pixels per degree as longitude here, not the real map's Mercator
        // scale.
        double pxPerDegree = 256.0 * Math.pow(2, map.camera.zoom) / 360.0;
        float x = (float) (getWidth() / 2.0 + (point.longitude - map.camera.target.longitude) * pxPerDegree);
        float y = (float) (getHeight() / 2.0 - (point.latitude - map.camera.target.latitude) * pxPerDegree);
        return new PointF(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StandInPolyline polyline : map.polylines) {
            paint.setColor(polyline.options.color);
            paint.setStrokeWidth(polyline.options.width);
            List<LatLng> points = polyline.options.points;
            for (int i = 1; i < points.size(); i++) {
                PointF a = toPixel(points.get(i - 1));
                PointF b = toPixel(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setColor(Color.rgb(0x1A, 0x73, 0xE8));
        for (StandInMarker marker : map.markers) {
            if (marker.position != null && marker.options.visible) {
                PointF p = toPixel(marker.position);
                canvas.drawCircle(p.x, p.y, 8f, paint);
            }
        }
    }
}
