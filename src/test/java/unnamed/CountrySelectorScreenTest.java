package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 5: the sign-in's country selector screen lists the configured countries by name with the
 * current one checked, and a tapped row hands its country to the phone screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountrySelectorScreenTest {

    /** The phone screen's component (the selector's opener): its router and the pick's taker. */
    static final class Opener implements Stateful, CountryRepository {
        final PendingActionQueue router = new PendingActionQueue(10);
        final List<Country2> picked = new ArrayList<>();

        @Override public EventChannel getState() { return router; }
        @Override public Selection<Country2> selectedCountry() { return picked::add; }
    }

    /** A parent screen owning a component. */
    public static class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override public Object get() { return component; }
                @Override public void release() { }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.dataList + 1);
            return frame;
        }
    }

    @Test
    public void theRowsShowTheCountriesAndATapHandsThePickBack() {
        Country2 russia = new Country2("1", "Россия", "Russia", "RU", "ru-RU", "+7", null, "RUB", null);
        Country2 belarus = new Country2("2", "Беларусь", "Belarus", "BY", "be-BY", "+375", null, "BYN", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppComponentImpl app = new AppComponentImpl(RuntimeEnvironment.getApplication());
        app.localConfigStore().countries = Arrays.asList(russia, belarus);
        Opener opener = new Opener();
        Host appHost = new Host();
        appHost.component = app;
        Host host = new Host();
        host.component = opener;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, host).commitNow();
        CountrySelectorFragment selector = new CountrySelectorFragment();
        Bundle args = new Bundle();
        args.putParcelable("COUNTRY", russia);
        selector.setArguments(args);
        host.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, selector).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = selector.requireView().findViewById(R.id.dataList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        assertEquals(2, list.getChildCount());
        CheckedTextView first = (CheckedTextView) list.getChildAt(0);
        CheckedTextView second = (CheckedTextView) list.getChildAt(1);
        assertEquals("Россия", first.getText().toString());
        assertTrue(first.isChecked());
        assertEquals("Беларусь", second.getText().toString());
        assertFalse(second.isChecked());

        second.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(belarus), opener.picked);
        assertEquals(1, opener.router.queue.size());
    }
}
