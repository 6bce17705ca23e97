/*
 * Runs RegistrationViewModel2 under Robolectric against a TaxiBackend server, with the app's API
 * host pointed at that server through a system property set before AppComponentImpl is created.
 * bound() builds a project, a navigator proxy that answers every call with null and a view proxy
 * that records shown messages and hands out one EventSubjectImpl per stream-returning method, then
 * renders the view model. await() drives the main looper until a condition on the view model's
 * state holds. tearDown clears the property and stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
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
 * The driver registration's error paths (the form itself from the start: stub.backend.DriverRegistrationTest):
 * RegistrationViewModel2 bound to a registration view, signed out, shows the load error of the
 * backend stand-in's refused form (driver/registration v3), and a project that takes no drivers
 * loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationFlowTest {
    private TaxiBackend backend;
    private AppComponentImpl component;
    /**
     * Keyed by view method name, so repeated calls for the same stream get the same subject.
     */
    private final Map<String, EventSubjectImpl<Object>> sources = new HashMap<>();
    private final List<String> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; baseUrl() then gives its address.
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private RegistrationViewModel2 bound(Project.ProjectStatus status) {
        Project project = new Project(1, status, null, null, null, "Moscow", "RU", "₽", "RUB",
                10f, 10f, 10f, null, false, false, null, null);
        // Every navigation call returns null, so navigation has no effect here.
        TaskQueue2 navigator = (TaskQueue2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TaskQueue2.class},
                (proxy, method, args) -> null);
        RegistrationViewModel2 viewModel = new RegistrationViewModel2(false, project, navigator,
                new RequestHolder(component.httpClient(), component.gson()),
                new AssetUploader(component.httpClient(), component.gson()), "Choose your transport");
        RegistrationView view = (RegistrationView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RegistrationView.class},
                (proxy, method, args) -> {
                    // Messages are the only view output recorded; methods returning a
                    // SubscribableSource get a cached subject, and everything else returns null.
                    if (method.getName().equals("showMessage")) {
                        messages.add((String) args[0]);
                    } else if (SubscribableSource.class.isAssignableFrom(method.getReturnType())) {
                        return sources.computeIfAbsent(method.getName(), name -> new EventSubjectImpl<>());
                    }
                    return null;
                });
        // After rendering, the tests read the view model's progress only through stateOf.
        viewModel.render(view);
        return viewModel;
    }

    private RegistrationViewModel2.RegistrationState await(RegistrationViewModel2 viewModel, BooleanSupplier done) throws Exception {
        // Polls for up to 30 seconds: each round advances the main looper by 100 ms of virtual
        // time so that posted and delayed main-thread work runs, then sleeps so background threads
        // doing HTTP can make progress.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked again after the loop, so a timeout fails the test instead of returning a state
        // that never met the condition.
        assertTrue(done.getAsBoolean());
        return RegistrationViewModel2.stateOf(viewModel);
    }

    @Test
    public void aSignedOutFormShowsTheLoadErrorAndAClientOnlyProjectStaysOnTheInformation() throws Exception {
        // Signed out, the form's request is refused: the load error is shown, no page is loaded.
        RegistrationViewModel2 refused = bound(Project.ProjectStatus.FULL_ACTIVE);
        RegistrationViewModel2.RegistrationState state = await(refused, () -> RegistrationViewModel2.stateOf(refused).messagesError != null);
        assertEquals(RegistrationViewModel2.RegistrationStep.REGISTRATION, state.step);
        // With no token to refresh, the authorised call fails before any answer.
        assertTrue(state.messagesError instanceof StreamException);
        // The refused request loaded no settings pages.
        assertTrue(state.settings.isEmpty());
        // A project that registers no drivers stays on the information step.
        assertEquals(RegistrationViewModel2.RegistrationStep.INFORMATION,
                RegistrationViewModel2.stateOf(bound(Project.ProjectStatus.ONLY_CLIENT_ORDERS)).step);
    }
}
