/*
 * Builds the onboarding pager by hand and checks its pages: a bare FragmentActivity hosts a
 * BaseFragment that inflates screen_launch, a ViewPager2 is added to that fragment's view, and a
 * PageFragmentAdapter built on the host supplies the pages. Because the adapter is built on the
 * host, each page fragment lands in the host's child fragment manager, where assertPage finds it
 * by tag and reads its title and message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.vtaxi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding pager shows six pages, each with its own title and message. (Until
 * LaunchActivity compiles, the pager is hosted in a plain activity.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnboardingPagesTest {

    @Test
    public void pagesShowTheirTitleAndMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment host = new BaseFragment(R.layout.screen_launch);
        // commitNow runs the transaction at once, so the host's view exists before the pager is
        // added to it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setId(View.generateViewId());
        ((ViewGroup) host.view).addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PageFragmentAdapter adapter = new PageFragmentAdapter(host);
        pager.setAdapter(adapter);
        // Idling the main looper runs the posted work that creates and attaches the first page
        // fragment, so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, adapter.getItemCount());
        assertPage(host, 0, "Order a taxi", "Set the pickup point on the map or type an address.");

        // Jumps without smooth scrolling straight to position 5, the sixth and last page; idling
        // again then creates that page's fragment.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(host, 5, "Pay your way", "Pay in cash, by card or with Google Pay, and rate the ride.");
    }

    private static void assertPage(BaseFragment host, int position, String title, String message) {
        // FragmentStateAdapter tags each page fragment "f" + its item id (the position).
        Fragment page = host.getChildFragmentManager().findFragmentByTag("f" + position);
        View view = page.requireView();
        assertEquals(title, ((TextView) view.findViewById(R.id.titleText)).getText().toString());
        assertEquals(message, ((TextView) view.findViewById(R.id.messageText)).getText().toString());
    }
}
