package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vtaxi.app.R;

/**
 * The driver's booked (active) order, as the free-order feed (OrdersPresenter) opens it when a
 * booking arrives: a container whose one child is the active-order screen, DriverOrderFragment.
 * The child is named by class name, so the feed does not wait for that screen's own types. Back
 * presses go to the child. When the booking goes, the child puts the free-order feed back as the
 * main screen's root.
 */
public final class BookingScreen extends BaseFragment implements OrderLifecycle {
    static final String ORDER_SCREEN = "unnamed.DriverOrderFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.bookingContainer);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager manager = getChildFragmentManager();
        // A recreated screen finds its child restored by the manager.
        if (manager.findFragmentById(R.id.bookingContainer) == null) {
            Fragment screen = manager.getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), ORDER_SCREEN);
            manager.beginTransaction().replace(R.id.bookingContainer, screen).commitNow();
        }
    }

    @Override
    public boolean onBackPressed() {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.bookingContainer);
        return child instanceof BackPressHandler && ((BackPressHandler) child).onBackPressed();
    }
}
