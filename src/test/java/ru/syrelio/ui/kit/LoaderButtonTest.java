/*
 * A LoaderButton is put in a plain activity and is used only after its Lottie loader composition
 * has arrived. The checks then switch loading on and off. While it loads, the text is held in
 * savedText and later restored, also after the button was hidden or detached, and touches never
 * reach the click listener. CompositionFactory gives one shared LottieTask to all requests for the
 * same raw resource, and it drops the task from taskCache once the load has ended.
 */
package ru.syrelio.ui.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import unnamed.CompositionFactory;

/** LoaderButton hides its text while loading, keeps what is set meanwhile, and blocks touches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoaderButtonTest {
    /**
     * Rebuilt for every test by setUp, so no loading state carries over between tests.
     */
    private LoaderButton button;
    /**
     * Counted by the click listener that setUp installs.
     */
    private int clicks;

    @Before
    public void setUp() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The button gets null attributes, so only the theme and its own defaults shape it.
        button = new LoaderButton(new ContextThemeWrapper(activity, R.style.Theme_Kit_Carbery), null);
        // Attached, so the posted click runs.
        activity.setContentView(button);
        button.setText("Order");
        button.setOnClickListener(v -> clicks++);
        // The loader's composition is read from res/raw on Lottie's executor and handed over on the main looper.
        for (long end = System.currentTimeMillis() + 30_000; button.loaderDrawable.getComposition() == null && System.currentTimeMillis() < end; ) {
            // Sleeping lets Lottie's background thread finish parsing, and idling delivers the
            // result on the main looper. The loop gives up after 30 seconds rather than hang.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void tap() {
        // A DOWN and an UP at the same point, 10 ms apart, form a tap that the view turns into a
        // click.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // The click itself is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingHidesTextAndRestoresTheLatestOne() {
        // Starting to load blanks the visible text and starts the loader animation.
        button.setLoading(true);
        assertTrue(button.loaderDrawable.isAnimating());
        assertEquals("", button.getText().toString());
        // Text set during loading is kept aside rather than shown.
        button.setText("Wait");
        assertEquals("", button.getText().toString());

        // Ending the load restores the latest text, "Wait" rather than "Order", and clears
        // savedText to null.
        button.setLoading(false);
        assertFalse(button.loaderDrawable.isAnimating());
        assertEquals("Wait", button.getText().toString());
        assertNull(button.savedText);
    }

    @Test
    public void textComesBackAfterTheButtonWasHiddenAndDetachedWhileLoading() {
        // Neither a visibility change nor a detach and reattach brings the text back early; only
        // setLoading(false) does.
        button.setLoading(true);
        button.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        ViewGroup parent = (ViewGroup) button.getParent();
        parent.removeView(button);
        parent.addView(button);
        assertEquals("", button.getText().toString());

        button.setLoading(false);
        assertEquals("Order", button.getText().toString());
    }

    @Test
    public void touchesAreBlockedOnlyWhileLoading() {
        // A tap while loading gives 0 clicks, and the same tap after loading gives 1.
        button.setLoading(true);
        tap();
        assertEquals(0, clicks);

        button.setLoading(false);
        tap();
        assertEquals(1, clicks);
    }

    @Test
    public void loadsOfOneAnimationShareATaskUntilItEnds() throws InterruptedException {
        // Clearing the cache means the first fromRawRes call here really starts a load instead of
        // reusing a leftover task.
        CompositionFactory.taskCache.clear(); // a load that an earlier test left unfinished
        // Lottie's executor is held back, so the first load still runs when the second one asks.
        Executor lottie = LottieTask.EXECUTOR;
        List<Runnable> held = new ArrayList<>();
        // Queued runnables are only collected, never run, so the first load is still pending when
        // the second call asks for the same resource.
        LottieTask.EXECUTOR = held::add;
        try {
            LottieTask<LottieComposition> task = CompositionFactory.fromRawRes(button.getContext(), R.raw.asset_loader_24);
            assertSame(task, CompositionFactory.fromRawRes(button.getContext(), R.raw.asset_loader_24));
        } finally {
            LottieTask.EXECUTOR = lottie;
        }
        // One queued runnable shows that the second call started no load of its own.
        assertEquals(1, held.size());
        // The held runnable runs on Lottie's real executor. The loop then waits, for up to 30
        // seconds, until the finished task has left the cache.
        held.forEach(lottie::execute);
        for (long end = System.currentTimeMillis() + 30_000; !CompositionFactory.taskCache.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(CompositionFactory.taskCache.isEmpty());
    }
}
