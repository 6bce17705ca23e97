/*
 * Checks ClickObservable on a plain View: each performClick while subscribed delivers one value,
 * and disposing removes the click listener so later clicks reach nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The order screen's buttons as streams (ClickObservable): each tap while subscribed is one
 * value, and disposing takes the listener off the button so later taps go nowhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickStreamTest {

    @Test
    public void tapsArriveUntilDisposed() {
        View button = new View(RuntimeEnvironment.getApplication());
        List<Object> taps = new ArrayList<>();
        // Only the next-value function is supplied; it records each tap and returns
        // UnitValue.INSTANCE. The Disposable is kept so the stream can be ended below.
        Disposable subscription = Rx.subscribeBy(new ClickObservable<>(button), false, null, null, null,
                new Function1<Object, UnitValue>() {
                    @Override
                    public Object invoke(Object tap) {
                        taps.add(tap);
                        return UnitValue.INSTANCE;
                    }
                }, 15);

        button.performClick();
        button.performClick();
        assertEquals(2, taps.size());
        assertTrue(button.hasOnClickListeners());

        // With the listener gone, the third click leaves the count at 2.
        subscription.dispose();
        assertFalse(button.hasOnClickListeners());
        button.performClick();
        assertEquals(2, taps.size());
    }
}
