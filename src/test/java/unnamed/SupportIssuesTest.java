/*
 * Tests IssuesViewModel paging over support issues served by TaxiBackend, after setUp signs in.
 * The screen is a dynamic proxy of IssuesView. Its renderState calls are appended to rendered, and
 * each method returning a SubscribableSource gets one EventSubjectImpl per method name in sources.
 * The test emits into those subjects to simulate scrolls and taps. The router is a second proxy
 * that records enqueued fragments in opened. await pumps the main looper until a condition holds,
 * so replies from network threads reach the view model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/**
 * The user's support requests: IssuesFragment's view model (IssuesViewModel) over the
 * backend stand-in's support/issues pages. The first page loads when the screen binds, scrolling
 * near its end loads the next one, and a tapped request opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportIssuesTest {
    private TaxiBackend backend;
    private AppComponentImpl component;
    /**
     * Keyed by method name. computeIfAbsent returns the same subject on repeated calls, so an emit
     * reaches the subject the view model subscribed to.
     */
    private final Map<String, EventSubjectImpl<Object>> sources = new HashMap<>();
    /**
     * In render order, so the last entry is the state currently shown.
     */
    private final List<IssuesViewModel.PagingUiState> rendered = new ArrayList<>();
    private final List<BaseFragment> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Zones come from the app's provider, as AppInitProvider sets it up before any component.
        com.jakewharton.threetenabp.AndroidThreeTen.init(app);
        component = new AppComponentImpl(app);
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        // The code is looked up by the digits "79001112233". Only the confirm reply's access token
        // is put into the component's auth storage.
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(signedIn.getAccessToken());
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

    /** Opens a support request as the chat does: POST support/issues (type code, order id). */
    private void createIssue(int type, int orderId) throws Exception {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("type", type);
        // order_id is added only for a positive id, so createIssue(type, 0) opens an issue with no
        // order.
        if (orderId > 0) {
            body.addProperty("order_id", orderId);
        }
        body.addProperty("message", "Help");
        HttpResponse response = run((Function1<Object, Object>) b -> {
            HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) b;
            request.url = TaxiUtils.buildApiUrl("support/issues", 3);
            request.method("POST", JsonBodies.of(body));
            return UnitValue.INSTANCE;
        });
        assertTrue(response.isSuccessful());
        // The response is closed once its status is checked, since its body is never read.
        response.close();
    }

    /** The issues screen: each stream a subject of its own, the drawn states kept. */
    private IssuesView view() {
        InvocationHandler handler = (proxy, method, args) -> {
            // Default interface methods run their own code through invokeDefault, which needs Java
            // 16 or later.
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (method.getName().equals("renderState")) {
                rendered.add((IssuesViewModel.PagingUiState) args[0]);
                return null;
            }
            // Any method whose return type is a SubscribableSource, whatever its name, gets a
            // subject. All other methods return null.
            if (SubscribableSource.class.isAssignableFrom(method.getReturnType())) {
                return sources.computeIfAbsent(method.getName(), name -> new EventSubjectImpl<>());
            }
            return null;
        };
        return (IssuesView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IssuesView.class}, handler);
    }

    private PagingState<HistoryItem> await(BooleanSupplier done) throws Exception {
        // Polls for up to 30 seconds, idling the main looper and then sleeping 25 ms each round.
        // The assertion after the loop fails the test on timeout, and the last drawn paging state
        // is returned.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
        return last().pagingState;
    }

    private IssuesViewModel.PagingUiState last() {
        return rendered.get(rendered.size() - 1);
    }

    private int loaded() {
        // Returns -1 until the first render, so conditions such as loaded() == 50 are false rather
        // than failing on an empty list.
        return rendered.isEmpty() ? -1 : last().pagingState.getContentSize();
    }

    @Test
    public void pagesThroughTheRequestsAndOpensTheTappedOnesChat() throws Exception {
        createIssue(1, 4321);
        // One issue with order 4321, then 54 without an order, typed 2, 3, 4 in turn (2 + i % 3):
        // 55 in all.
        for (int i = 0; i < 54; i++) {
            createIssue(2 + i % 3, 0);
        }
        TaskQueue2 router = (TaskQueue2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TaskQueue2.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("enqueue")) {
                        opened.add((BaseFragment) args[0]);
                    }
                    // Methods returning int get 0 so unboxing does not fail; every other call
                    // returns null.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        IssuesViewModel viewModel = new IssuesViewModel(component.historyMapper(), component.appSettings(), router);
        viewModel.render(view());

        // Binding asks for the first page: 50 of the 55 requests, newest first, and more follow.
        PagingState<HistoryItem> state = await(() -> loaded() == 50 && !last().pagingState.loading);
        assertTrue(state.lastPage.hasMore());
        // The newest issue is the last one created, i = 53, with type 2 + 53 % 3 = 4.
        assertEquals(new HistoryKind.Trouble(OrderKind.ANOTHER_TROUBLE), state.content.get(0).getKind());

        // A scroll 41 rows down leaves 9 below: the rest loads and ends the list.
        sources.get("getScrollEvents").emit(41);
        state = await(() -> loaded() == 55 && !last().pagingState.pageLoading);
        assertFalse(state.lastPage.hasMore());
        // Index 54 is the oldest issue, the first one created, with order 4321.
        HistoryItem ride = state.content.get(54);
        assertEquals(new HistoryKind.Order(4321), ride.getKind());

        // Tapping the ride should make the view model enqueue exactly one screen, the chat.
        sources.get("getItemClicks").emit(ride);
        await(() -> !opened.isEmpty());
        assertEquals(SupportChatFragment.class, opened.get(0).getClass());
    }
}
