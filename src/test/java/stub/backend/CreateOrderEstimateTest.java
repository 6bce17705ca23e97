/*
 * Tests the create-order screen's OrderViewModel with no UI, against a TaxiBackend started per
 * test. setUp builds an AppComponentImpl by hand on Robolectric's plain Application, then signs a
 * client in through the app's own auth requests. It then stores a one-project list in preferences
 * and builds the model with a RouteApi over the component's HTTP client. The model starts with one
 * point plus a one-item list of points, so each test first waits for that initial estimate to set
 * a price. Tests then send events through reduce and poll getState with the local await, since
 * results arrive asynchronously. tearDown disposes the model before stopping the backend.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.ApiHosts;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.PaymentTokenProvider;
import unnamed.Booking;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Function1;
import unnamed.GeoPoint;
import unnamed.HttpRequest;
import unnamed.ItemType;
import unnamed.JsonBodyParser;
import unnamed.NavigationContainerKt;
import unnamed.OrderType;
import unnamed.OrderViewModel;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.Project;
import unnamed.RefreshTokenRequest;
import unnamed.RouteApi;
import unnamed.ScheduleMode;
import unnamed.ScreenResults;
import unnamed.TokenResult;

/**
 * The create-order screen's model asks the backend stand-in for the route's estimate
 * (RouteApi: order/route/get) and shows its price, minimum and drawn route; adding a stop asks
 * again for the longer route; the order is then sent (order/create) at the offered price and
 * becomes the client's booking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateOrderEstimateTest {
    private TaxiBackend backend;
    private AppComponentImpl component;
    private OrderViewModel model;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        // The plain Application in @Config means the app's own startup does not build a component,
        // so the test builds one.
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());
        // Signing in comes before the model exists so that its first estimate already carries the
        // client's token.
        signIn("+7 900 222-33-44");
        // Moscow (the stand-in's project 1) as the dictionary sync stores it.
        component.preferences.edit().putString("PROJECTS", "[{\"id\":1,\"active\":3,\"lat\":55.75,\"lon\":37.61,"
                + "\"config\":{\"autodistribution_time\":0,\"attributes\":[],\"vehicle_types\":[],"
                + "\"payment_methods\":[1],\"use_proxy\":false,\"proxy_excluded_hosts\":[],\"order\":{"
                + "\"order_bonus_available\":false,\"order_bonus_percent\":0,\"order_bonus_amount\":0,"
                + "\"preorder_available\":true,\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]").commit();
        // findProject reads the list written just above; commit writes synchronously, so project 1
        // is there when it is read.
        Project project = component.routeRepository().findProject(1);
        assertNotNull(project);
        model = new OrderViewModel(project, point(55.7558, 37.6173), Collections.singletonList(point(55.7600, 37.6400)),
                Collections.emptySet(), null, ScheduleMode.Immediate.INSTANCE, -2,
                NavigationContainerKt::NavigationContainer, NavigationContainerKt::NavigationContainer,
                component.routeRepository(), new RouteApi(component.httpClient(), component.gson()),
                component.bookingRepository(), Schedulers.io(), new ScreenResults(),
                NavigationContainerKt.NavigationContainer(), Schedulers.trampoline(), component.profileStore(),
                new PaymentTokenProvider(), component.appSettings());
    }

    @After
    public void tearDown() {
        // Disposing first stops the model's pending work before its backend goes away.
        model.dispose();
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void estimatesTheRouteThenCreatesTheOrder() {
        await(() -> model.getState().price != null);
        OrderViewModel.OrderState state = model.getState();
        assertEquals(OrderType.CAR, state.tariff());
        assertTrue(state.hasMinimumPrice());
        // The offer starts at the backend's recommended price (its average, above the minimum).
        assertEquals(Math.round(state.getMinimumPrice() * 1.15), (long) state.price);
        assertEquals(2, state.getRoute().points.size());
        // Two points give one route leg between them.
        assertEquals(1, state.getRoute().routes.size());
        int twoPointMinimum = state.getMinimumPrice();

        // With the start point kept, two new destinations make three points and two legs, which
        // the next wait and the later route.size() of 3 check.
        model.reduce(new OrderViewModel.OrderEvent.RouteReplaced(
                Arrays.asList(point(55.7600, 37.6400), point(55.8000, 37.7000))));
        await(() -> model.getState().getRoute().routes.size() == 2 && !model.getState().getEstimating());
        assertTrue(model.getState().getMinimumPrice() > twoPointMinimum);

        // Offering the minimum plus 500 is a value the backend must store unchanged, as the check
        // on order.price confirms.
        int offer = model.getState().getMinimumPrice() + 500;
        model.reduce(new OrderViewModel.OrderEvent.PriceChanged(offer));
        model.submit();
        await(() -> component.bookingRepository().currentBooking() != null);
        Booking booking = component.bookingRepository().currentBooking();
        assertEquals(1, booking.getProjectId());
        OrderDesk.Order order = backend.orders.orders.get(booking.getOrderId());
        assertEquals(offer, order.price);
        assertEquals(3, order.route.size());
        // The model must clear its ordering flag once the booking exists.
        assertFalse(model.getState().getOrdering());
    }

    /**
     * Removing the last destination while its estimate is under way stops the loader and drops the
     * route (OrderViewModel must not leave estimating on forever). The stand-in is held
     * (its handlers run under its lock) so that the estimate is still running at the removal.
     */
    @Test
    public void removingTheLastDestinationDuringAnEstimateStopsTheLoader() {
        await(() -> model.getState().price != null);
        ItemType destination = point(55.8000, 37.7000);
        // Holding the backend's monitor blocks its handlers, so the estimate request cannot finish
        // until the block ends and estimating is reliably still true at the check.
        synchronized (backend) {
            model.reduce(new OrderViewModel.OrderEvent.RouteReplaced(Collections.singletonList(destination)));
            assertTrue(model.getState().getEstimating());
            model.reduce(new OrderViewModel.OrderEvent.RouteRemoved(destination));
        }
        await(() -> !model.getState().getEstimating());
        // With no destination left there is no route to draw, so the state's route is null.
        assertEquals(null, model.getState().getRoute());
    }

    private static ItemType point(double lat, double lon) {
        // All points share id 1 and the city "Moscow"; only the GeoPoint differs between them.
        return new ItemType(1, null, null, null, "Moscow", null, null, null, null, null, new GeoPoint(lat, lon), "RU");
    }

    private static void await(BooleanSupplier condition) {
        // The condition is checked before each 20 ms sleep, so an already true condition returns
        // at once; after 30 seconds the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turning the interrupt into an AssertionError fails the test instead of letting
                // it go on waiting.
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the client in (auth/phone, then auth/confirm with the sent code) and keeps its token. */
    private void signIn(String phone) throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        // The response is ignored; this call only makes the backend issue a code for the phone.
        component.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        // lastCode is looked up by digits only, so "+7 900 222-33-44" becomes "79002223344".
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(),
                component.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode(phone.replaceAll("\\D", ""))))).execute(),
                new RefreshTokenRequest());
        // Stored so that the model's requests, made through the same component, carry the client's
        // token.
        component.authStorage().setAccessToken(tokens.getAccessToken());
    }

    @SuppressWarnings("unchecked")
    private HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }
}
