package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.vtaxi.app.R;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.ApiHosts;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseFragment;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.EventChannel;
import unnamed.Function1;
import unnamed.HistoryKind;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.OrderActions;
import unnamed.OrdersHistoryFragment;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PresenterHolder;
import unnamed.RefreshTokenRequest;
import unnamed.Stateful;
import unnamed.SupportChatFragment;
import unnamed.TokenResult;

/**
 * Job 51 (and the ride picker of jobs 50/51): the support chat against the backend stand-in. A chat
 * about a ride opened with a first message makes an issue about that order; a typed message goes
 * into the issue; the chat of an existing issue loads its messages, support's answers among them.
 * The ride picker lists the user's orders and a picked one opens the chat about it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportChatScreenTest {
    private static final String PHONE = "+7 900 333-44-55";
    private TaxiBackend backend;
    private TaxiBackend.User user;
    private AppComponentImpl component;
    private final List<BaseFragment> opened = new ArrayList<>();
    private Host screenScope;

    public static class Activity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    /** A screen whose scope gives one component to the screens inside it. */
    public static final class Host extends Fragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(View.generateViewId());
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

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        user = backend.findOrCreate("79003334455");
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", user.id).putString("PHONE", PHONE)
                .putString("CLIENT_PROMOCODE", "P1").putInt("MODE", 1).commit();
        component = new AppComponentImpl(app);
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        component.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, PHONE))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(), component.httpClient().newCall(
                build(new ConfirmRequestBuilder(session, PHONE, backend.lastCode("79003334455")))).execute(),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(tokens.getAccessToken());

        EventChannel router = (EventChannel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EventChannel.class}, (proxy, method, args) -> {
                    if (method.isDefault()) {
                        return InvocationHandler.invokeDefault(proxy, method, args);
                    }
                    if (method.getName().equals("enqueue")) {
                        opened.add((BaseFragment) args[0]);
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                });
        FragmentActivity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host appScope = add(activity.getSupportFragmentManager(), android.R.id.content, component);
        Stateful routerScope = () -> router;
        screenScope = add(appScope.getChildFragmentManager(), appScope.requireView().getId(), routerScope);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private static Host add(androidx.fragment.app.FragmentManager manager, int container, Object component) {
        Host host = new Host();
        host.component = component;
        manager.beginTransaction().add(container, host).commitNow();
        return host;
    }

    private View show(BaseFragment screen) {
        screenScope.getChildFragmentManager().beginTransaction()
                .replace(screenScope.requireView().getId(), screen).commitNow();
        return screen.requireView();
    }

    /** The stand-in answers on its own threads; results reach the main looper. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The texts of the chat's rows with their time line (message, then time), top first. */
    private static List<String> rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.messagesList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView message = row.findViewById(R.id.messageText);
            TextView time = row.findViewById(R.id.timeText);
            if (message != null) rows.add(message.getText() + " | " + time.getText());
        }
        return rows;
    }

    private static boolean sent(View screen, String text) {
        for (String row : rows(screen)) {
            if (row.startsWith(text + " | ") && row.matches(".* \\| \\d\\d:\\d\\d")) return true;
        }
        return false;
    }

    @Test
    public void aRideChatMakesAnIssueAndTakesMessagesAndAnIssuesChatLoadsSupportsAnswers() throws Exception {
        View chat = show(SupportChatFragment.newInstance(new HistoryKind.Order(42), "Where is my bag?", -1));
        await(() -> sent(chat, "Where is my bag?"));
        assertEquals(1, user.issues.size());
        JsonObject issue = user.issues.get(0);
        assertEquals(1, issue.get("type").getAsInt());
        assertEquals(42, issue.getAsJsonObject("params").get("orderId").getAsInt());

        View send = chat.findViewById(R.id.sendMessageButton);
        assertFalse(send.isEnabled());
        ((EditText) chat.findViewById(R.id.messageInput)).setText("It is blue");
        await(send::isEnabled);
        send.performClick();
        await(() -> sent(chat, "It is blue"));
        assertEquals("", ((EditText) chat.findViewById(R.id.messageInput)).getText().toString());
        assertEquals(3, issue.getAsJsonArray("messages").size());

        int issueId = issue.get("id").getAsInt();
        View again = show(SupportChatFragment.newInstance(new HistoryKind.Order(42), null, issueId));
        String answer = "Support received message 2 of issue #" + issueId;
        await(() -> rows(again).size() == 3);
        List<String> rows = rows(again);
        assertTrue(rows.get(0), rows.get(0).startsWith(answer + " | "));
        assertTrue(sent(again, "It is blue"));
        assertTrue(sent(again, "Where is my bag?"));
    }

    @Test
    public void theRidePickerListsTheOrdersAndAPickOpensItsChat() throws Exception {
        String route = "[{\"lat\":\"55.7558\",\"lon\":\"37.6173\",\"street\":\"Lenina\",\"house\":\"1\"},"
                + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\",\"street\":\"Mira\",\"house\":\"2\"}]";
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(unnamed.TaxiUtils.buildApiUrl("order/create", 3).toString())
                .header("Authorization", "Bearer " + component.authStorage().getAccessToken())
                .post(okhttp3.RequestBody.create("{\"route\":" + route + ",\"payment_type\":1}",
                        okhttp3.MediaType.get("application/json")))
                .build();
        int orderId;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            orderId = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("id").getAsInt();
        }

        View picker = show(new OrdersHistoryFragment());
        RecyclerView list = picker.findViewById(R.id.ordersList);
        await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.fromText) != null);
        View row = list.getChildAt(0);
        assertEquals("Lenina 1", ((TextView) row.findViewById(R.id.fromText)).getText().toString());
        assertEquals("Mira 2", ((TextView) row.findViewById(R.id.toText)).getText().toString());

        row.performClick();
        await(() -> !opened.isEmpty());
        BaseFragment chat = opened.get(0);
        assertEquals(SupportChatFragment.class, chat.getClass());
        assertEquals(new HistoryKind.Order(orderId), chat.requireArguments().getSerializable("THEME"));
    }
}
