package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.lang.reflect.Proxy;
import java.time.Duration;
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
 * Job 31, driver registration: RegistrationViewModel2 bound to a registration view asks the backend
 * stand-in (driver/registration v3) for the project's form, saves a page (the answer's kept values
 * move it to the first page still to fill), then sends the form with the picked car and is told
 * it is registered; a signed-out request shows the load error, and a project that takes no
 * drivers loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationFlowTest {
    private TaxiBackend backend;
    private AppComponentImpl component;
    private final Map<String, EventSubjectImpl<Object>> sources = new HashMap<>();
    private final List<String> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private void signIn() throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 555-44-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 555-44-33", backend.lastCode("79005554433"))),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(signedIn.getAccessToken());
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    private RegistrationViewModel2 bound(Project.ProjectStatus status) {
        Project project = new Project(1, status, null, null, null, "Moscow", "RU", "₽", "RUB",
                10f, 10f, 10f, null, false, false, null, null);
        TaskQueue2 navigator = (TaskQueue2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TaskQueue2.class},
                (proxy, method, args) -> null);
        RegistrationViewModel2 viewModel = new RegistrationViewModel2(false, project, navigator,
                new RequestHolder(component.httpClient(), component.gson()),
                new AssetUploader(component.httpClient(), component.gson()), "Choose your transport");
        RegistrationView view = (RegistrationView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RegistrationView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showMessage")) {
                        messages.add((String) args[0]);
                    } else if (SubscribableSource.class.isAssignableFrom(method.getReturnType())) {
                        return sources.computeIfAbsent(method.getName(), name -> new EventSubjectImpl<>());
                    }
                    return null;
                });
        viewModel.render(view);
        return viewModel;
    }

    private RegistrationViewModel2.RegistrationState await(RegistrationViewModel2 viewModel, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
        return RegistrationViewModel2.stateOf(viewModel);
    }

    private static Either<?, ?> value(RegistrationViewModel2.RegistrationState state, int page, int cell) {
        return (Either<?, ?>) state.settings.get(page).cells.get(cell).getValue();
    }

    @Test
    public void theFormIsLoadedSavedPageByPageAndSent() throws Exception {
        // Signed out, the form's request is refused: the load error is shown, no page is loaded.
        RegistrationViewModel2 refused = bound(Project.ProjectStatus.FULL_ACTIVE);
        RegistrationViewModel2.RegistrationState state = await(refused, () -> RegistrationViewModel2.stateOf(refused).messagesError != null);
        assertEquals(RegistrationViewModel2.RegistrationStep.REGISTRATION, state.step);
        // With no token to refresh, the authorised call fails before any answer.
        assertTrue(state.messagesError instanceof StreamException);
        assertTrue(state.settings.isEmpty());
        // A project that registers no drivers stays on the information step.
        assertEquals(RegistrationViewModel2.RegistrationStep.INFORMATION,
                RegistrationViewModel2.stateOf(bound(Project.ProjectStatus.ONLY_CLIENT_ORDERS)).step);

        signIn();
        sources.clear();
        RegistrationViewModel2 viewModel = bound(Project.ProjectStatus.FULL_ACTIVE);
        state = await(viewModel, () -> RegistrationViewModel2.stateOf(viewModel).settings.size() == 2);
        assertEquals(0, state.pagesProgress);
        assertEquals("Driver", state.settings.get(0).title);
        assertNull(value(state, 0, 0));

        // Next on the first page saves it: its values come back kept, the second page is current.
        sources.get("textChanges").emit(new Pair<>(1, "Ivan"));
        sources.get("textChanges").emit(new Pair<>(2, "Petrov"));
        assertTrue(value(RegistrationViewModel2.stateOf(viewModel), 0, 0) instanceof Either.Local);
        sources.get("saveClicks").emit(kotlin.Unit.INSTANCE);
        state = await(viewModel, () -> RegistrationViewModel2.stateOf(viewModel).pagesProgress == 1);
        assertEquals(new Either.Remote<>("Ivan"), value(state, 0, 0));
        assertNull(state.syncStatus);

        // The picked car and the plate are sent with the whole form; the server names the outcome.
        viewModel.optionSubject.accept(new CarValue.CarPair(new ColorItem(2, "black", "#000000"),
                new BrandItem(2, "Kia", "kia"), new ModelItem(201, "Rio")));
        sources.get("textChanges").emit(new Pair<>(4, "A123BC77"));
        sources.get("sendClicks").emit(kotlin.Unit.INSTANCE);
        state = await(viewModel, () -> !messages.isEmpty());
        assertEquals("Registration sent.", messages.get(0));
        CarValue.CarPair car = (CarValue.CarPair) ((Either.Remote<?>) value(state, 1, 0)).remote;
        assertEquals("Kia", car.second.name);
        assertEquals("Rio", car.third.name);
        assertEquals(new Either.Remote<>("A123BC77"), value(state, 1, 1));
    }
}
