package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vtaxi.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The driver's booked (active) order, as the free-order feed (OrdersPresenter) opens it when a
 * booking arrives: a container whose one child is the active-order screen, DriverOrderFragment.
 * The child is named by class name, so the feed does not wait for that screen's own types. Back
 * presses go to the child. When the booking goes (the order ended, cancelled or the client did not
 * come), the main screen's root is the free-order feed again.
 */
public final class BookingScreen extends BaseFragment implements OrderLifecycle {
    static final String ORDER_SCREEN = "unnamed.DriverOrderFragment";

    private Disposable bookingEnd;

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
        BookingRepository bookings = ((DriverDependencies) DependencyLocator.findDependency(this, DriverDependencies.class, false)).orderRepository();
        EventChannel router = ((Dependency) DependencyLocator.findDependency(this, Dependency.class, false)).driverService();
        bookingEnd = RxInteropKt.toRxNullable(bookings.observeBooking()).filter(List::isEmpty).take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(none -> router.retry(DriverOrdersFragment2.Companion.newInstance(null)));
    }

    @Override
    public void onDestroyView() {
        bookingEnd.dispose();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.bookingContainer);
        return child instanceof BackPressHandler && ((BackPressHandler) child).onBackPressed();
    }
}
