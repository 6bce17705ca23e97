/*
 * Gesture listener that holds a TimePickerView. Its double-tap handler only returns the base
 * SimpleOnGestureListener result, which is false, so it never uses the picker and never consumes
 * the tap.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView timePicker;

    public TimePickerGestureListener(TimePickerView timePickerView) {
        this.timePicker = timePickerView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean defaultHandling = super.onDoubleTap(e);
        return defaultHandling;
    }
}
