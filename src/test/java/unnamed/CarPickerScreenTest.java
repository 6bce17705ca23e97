package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stub.backend.TaxiBackend;

/**
 * Job 31 (driver registration): the car picker against the backend stand-in. The brands of the
 * vehicle type load, a tapped brand is checked and enables next, next loads that brand's models,
 * then the colours; saving hands brand, model and colour to the opener and closes the picker.
 * Back on the first page closes it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarPickerScreenTest {

    /** The registration screen's side: its router and the receiver of the picked car. */
    static final class Opener implements Stateful, CarPickerDependencies {
        final PendingActionQueue router = new PendingActionQueue(10);
        final List<CarValue.CarPair> picked = new ArrayList<>();

        @Override public EventChannel getState() { return router; }
        @Override public void onCarPicked(CarValue.CarPair car) { picked.add(car); }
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

    private TaxiBackend backend;
    private AppComponentImpl app;
    private Opener opener;
    private CarPickerFragment picker;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        app = new AppComponentImpl(RuntimeEnvironment.getApplication());
        AuthSession session = new AuthSession(app.httpClient(), app.authStorage(), app.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(app.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        app.authStorage().setAccessToken(signedIn.getAccessToken());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opener = new Opener();
        Host appHost = new Host();
        appHost.component = app;
        Host host = new Host();
        host.component = opener;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, host).commitNow();
        picker = CarPickerFragment.newInstance(1);
        host.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, picker).commitNow();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return app.httpClient().newCall(builder.build()).execute();
    }

    /**
     * Lets the main looper's clock (the taps' 500 ms debounce) and the picker's background work run
     * until the condition holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private List<RecyclerView.ViewHolder> rows() {
        RecyclerView list = picker.requireView().findViewById(R.id.dataList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildViewHolder(list.getChildAt(i)));
        }
        return out;
    }

    /** The rows' elements once the list shows rows of the given kind. */
    private List<Object> elements(Class<?> kind) throws InterruptedException {
        await(() -> !rows().isEmpty() && rows().get(0) instanceof ItemViewHolder
                && ((ItemViewHolder<?>) rows().get(0)).getItem() instanceof Checked
                && kind.isInstance(((Checked<?>) ((ItemViewHolder<?>) rows().get(0)).getItem()).element));
        List<Object> out = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows()) {
            out.add(((Checked<?>) ((ItemViewHolder<?>) row).getItem()).element);
        }
        return out;
    }

    private void tap(String name) {
        for (RecyclerView.ViewHolder row : rows()) {
            Object element = ((Checked<?>) ((ItemViewHolder<?>) row).getItem()).element;
            String rowName = element instanceof BrandItem ? ((BrandItem) element).name
                    : element instanceof ModelItem ? ((ModelItem) element).name : ((ColorItem) element).name;
            if (rowName.equals(name)) {
                row.itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void next() throws InterruptedException {
        View button = picker.requireView().findViewById(R.id.nextButton);
        await(button::isEnabled);
        button.performClick();
    }

    @Test
    public void brandModelAndColourArePickedInTurnAndHandedBack() throws Exception {
        List<Object> brands = elements(BrandItem.class);
        assertEquals(4, brands.size());
        assertEquals("Lada", ((BrandItem) brands.get(0)).name);
        assertFalse(picker.requireView().findViewById(R.id.nextButton).isEnabled());

        tap("Kia");
        await(() -> ((Checked<?>) ((ItemViewHolder<?>) rows().get(1)).getItem()).checked);
        assertEquals("Kia", ((TextView) picker.requireView().findViewById(R.id.footerText)).getText().toString());
        next();

        List<Object> models = elements(ModelItem.class);
        assertEquals("Rio", ((ModelItem) models.get(0)).name);
        assertEquals(2, models.size());
        tap("Optima");
        next();

        elements(ColorItem.class);
        tap("red");
        assertEquals(picker.getString(R.string.car_picker_save),
                ((TextView) picker.requireView().findViewById(R.id.nextButton)).getText().toString());
        next();

        await(() -> !opener.picked.isEmpty());
        CarValue.CarPair car = opener.picked.get(0);
        assertEquals("Kia", car.second.name);
        assertEquals("Optima", car.third.name);
        assertEquals("#D32F2F", car.first.hex);
        assertEquals(1, opener.router.queue.size());
    }

    @Test
    public void backOnTheBrandsPageClosesThePicker() throws Exception {
        elements(BrandItem.class);
        assertTrue(picker.onBackPressed());
        await(() -> opener.router.queue.size() == 1);
        assertTrue(opener.picked.isEmpty());
    }
}
