package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.vtaxi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

/**
 * A news item the driver's feed opens (NewsFragment inside the main screen, which gives
 * it the main screen's queue as Dependency) shows its title, text and kind, and its back arrow
 * empties the main screen's queue. (Until MainFragment compiles, a plain screen hosts it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsScreenTest {

    /** The main screen's stand-in: its component is the Dependency with the queue. */
    public static final class Host extends BaseFragment implements OrderActions {
        final PendingActionQueue queue = new PendingActionQueue(3);

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(R.id.bookingContainer);
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Dependency>() {
                @Override
                public Dependency get() {
                    return () -> queue;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    @Test
    public void showsTheNewsAndBackEmptiesTheQueue() {
        // The news time is shown in the phone's zone: zone rules are set up first, as AppInitProvider
        // does, so that an app started later in the same JVM finds them untaken.
        com.jakewharton.threetenabp.AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        News news = new News(7, null, null, "Airport rates", Instant.now().minusSeconds(600),
                "Rides to the airport pay more this week.", false);
        NewsFragment screen = NewsFragment.newInstance(PromotionCategory.PROMOTIONS, news);
        host.getChildFragmentManager().beginTransaction().add(R.id.bookingContainer, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = screen.requireView();
        assertEquals("Airport rates", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Rides to the airport pay more this week.",
                ((TextView) view.findViewById(R.id.contentText)).getText().toString());
        assertFalse(((TextView) view.findViewById(R.id.timeText)).getText().toString().isEmpty());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        assertEquals("Promotions", toolbar.getTitle().toString());

        // The queue has no screen connected, so the back arrow's clear waits in it.
        assertTrue(host.queue.queue.isEmpty());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.queue.queue.size());
        assertTrue(host.queue.queue.peek() instanceof Flush);
    }
}
