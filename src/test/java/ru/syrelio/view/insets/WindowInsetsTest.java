package ru.syrelio.view.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.PaddingInsetsListener;
import unnamed.TopInsetsListener;

/** Window insets reach the screens' views as padding, for as long as the screen lives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WindowInsetsTest {

    private static String padding(View view) {
        return view.getPaddingLeft() + "," + view.getPaddingTop() + "," + view.getPaddingRight() + "," + view.getPaddingBottom();
    }

    @Test
    public void insetsBecomePaddingUntilTheScreenIsDestroyed() {
        WindowInsets.lastInsets = WindowInsets.EMPTY_RECT;
        WindowInsets.listeners.clear();
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        View content = new View(screen.get());
        content.setPadding(5, 1, 7, 2);
        WindowInsets.instance.subscribe(screen.get(), new PaddingInsetsListener(content));
        WindowInsetsFrameLayout frame = new WindowInsetsFrameLayout(screen.get(), null);

        frame.fitSystemWindows(new Rect(0, 24, 0, 48));
        // Top and bottom follow the insets, the sides keep their padding.
        assertEquals("5,24,7,48", padding(content));
        // The frame itself takes no padding.
        assertEquals("0,0,0,0", padding(frame));

        // A screen that subscribes later gets the last insets at once; this one takes the top only.
        View toolbar = new View(screen.get());
        toolbar.setPadding(3, 3, 3, 3);
        WindowInsets.instance.subscribe(screen.get(), new TopInsetsListener(toolbar));
        assertEquals("3,24,3,3", padding(toolbar));

        screen.destroy();
        assertFalse(frame.fitSystemWindows(null));
        frame.fitSystemWindows(new Rect(0, 30, 0, 0));
        assertEquals("5,24,7,48", padding(content));
        assertEquals(0, WindowInsets.listeners.size());
    }
}
