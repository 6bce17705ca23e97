package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/**
 * Job 39, news and promotions: the list (NewsListFragment, opened on the main screen's router as
 * the drawer's NEWS and PROMOTION items open it) loads the driver's news from the backend
 * stand-in (news/?type= v3); a tapped news item opens NewsListFragment2 and is marked read at the
 * stand-in (its row dims); an empty kind shows its stub; back empties the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsListScreenTest {

    /** A scope that gives one component to the screens inside it; its view is the router's container. */
    public static final class Host extends BaseFragment implements OrderActions {
        Object component;
        int containerId;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(containerId);
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override
                public Object get() {
                    return component;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    /** The main screen's component as its screens see it: the router under both names. */
    interface MainScope extends Stateful, Dependency {
        @Override
        default EventChannel driverService() {
            return getState();
        }
    }

    private TaxiBackend backend;
    private AppComponentImpl component;
    private Host screens;
    private Router router;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-55"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-55", backend.lastCode("79001112255"))),
                new RefreshTokenRequest());
        token = signedIn.getAccessToken();
        component.authStorage().setAccessToken(token);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = new Host();
        appScope.component = component;
        appScope.containerId = View.generateViewId();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appScope).commitNow();
        screens = new Host();
        screens.containerId = View.generateViewId();
        router = new Router(screens.containerId, component.stateSource(), component.stateStore());
        screens.component = (MainScope) () -> router;
        appScope.getChildFragmentManager().beginTransaction().add(appScope.containerId, screens).commitNow();
        router.setConnection(screens);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    private void postNews(String title, String type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "mobile/v3/news/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"title\":\"" + title + "\",\"text\":\"About " + title + "\",\"type\":\"" + type + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Fragment top() {
        List<Fragment> shown = screens.getChildFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private static RecyclerView laidOut(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.newsRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void theNewsListLoadsOpensAnItemAndMarksItRead() throws Exception {
        postNews("Airport rates", "news");
        postNews("Night bonus", "news");
        postNews("Spring promo", "promotion");
        router.enqueue(NewsListFragment.newInstance(PromotionCategory.NEWS));
        await(() -> top() instanceof NewsListFragment && laidOut(top()).getChildCount() == 2
                && "Night bonus".equals(text(laidOut(top()).getChildAt(0), R.id.titleText)));
        NewsListFragment list = (NewsListFragment) top();
        assertEquals("News", ((Toolbar) list.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Airport rates", text(laidOut(list).getChildAt(1), R.id.titleText));
        assertEquals(1f, laidOut(list).getChildAt(1).findViewById(R.id.titleText).getAlpha(), 0f);

        laidOut(list).getChildAt(1).performClick();
        await(() -> top() instanceof NewsListFragment2 && top().getView() != null
                && "About Airport rates".equals(text(top().getView(), R.id.contentText)));
        // The stand-in took the read mark: the row of the news item is dimmed.
        await(() -> laidOut(list).getChildAt(1).findViewById(R.id.titleText).getAlpha() < 1f);
        assertEquals(1f, laidOut(list).getChildAt(0).findViewById(R.id.titleText).getAlpha(), 0f);
    }

    @Test
    public void anEmptyKindShowsItsStubAndBackLeaves() throws Exception {
        postNews("Airport rates", "news");
        router.enqueue(NewsListFragment.newInstance(PromotionCategory.PROMOTIONS));
        await(() -> top() instanceof NewsListFragment && laidOut(top()).getChildCount() == 1
                && !(laidOut(top()).getChildAt(0) instanceof android.widget.ProgressBar)
                && laidOut(top()).getChildAt(0).findViewById(R.id.titleText) == null
                && findText(laidOut(top()), "No promotions yet"));
        Fragment list = top();
        assertEquals("Promotions", ((Toolbar) list.requireView().findViewById(R.id.toolbar)).getTitle().toString());

        Toolbar toolbar = list.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        await(() -> top() == null);
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
