/*
 * Runs CountryPickerViewModel against a hand-made view whose event subjects the test fires
 * directly. The model takes its list from an OrderRepository whose countries field is assigned in
 * place and renders state into the view. It updates the query when a title is emitted. On a
 * selection it passes the country to the supplied callback and puts one action on the
 * PendingActionQueue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sign-in's country selector keeps the search text (which narrows its list) and hands the picked country back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryPickerTest {
    private final JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

    /** The selector screen as the view model binds it. */
    static final class SelectorView implements CountryActions {
        /**
         * Each subject is a stream the model subscribes to; emitting on one plays a user action.
         */
        final EventSubjectImpl<Country2> selections = new EventSubjectImpl<>();
        final EventSubjectImpl<UnitValue> closes = new EventSubjectImpl<>();
        final EventSubjectImpl<String> titles = new EventSubjectImpl<>();
        /**
         * The last state handed to render, read by the assertions after each event.
         */
        CountryPickerViewModel.CountryPickerState rendered;

        @Override public SubscribableSource<Country2> countrySelections() { return selections; }
        @Override public SubscribableSource<UnitValue> closeEvents() { return closes; }
        @Override public Observable<String> observeTitle() { return titles; }
        @Override public PresenterHolder<CountryPresenter> getPresenterHolder() { return null; }
        @Override public void render(CountryPickerViewModel.CountryPickerState state) { rendered = state; }
    }

    @Test
    public void searchTextIsKeptAndThePickGoesBackToThePhoneScreen() {
        Country2 russia = new Country2("1", "Россия", "Russia", "RU", "ru-RU", "+7", null, "RUB", null);
        Country2 belarus = new Country2("2", "Беларусь", "Belarus", "BY", "be-BY", "+375", null, "BYN", null);
        OrderRepository store = new OrderRepository(RuntimeEnvironment.getApplication()
                .getSharedPreferences("countries", Context.MODE_PRIVATE), new OkHttpCallFactory(), converter);
        // Assigned directly, so the model lists exactly these two countries in this order.
        store.countries = Arrays.asList(russia, belarus);
        List<Country2> picked = new ArrayList<>();
        PendingActionQueue router = new PendingActionQueue(10);

        // The first argument supplies picked::add as the receiver of a pick; russia is the country
        // shown as current.
        CountryPickerViewModel model = new CountryPickerViewModel(() -> picked::add, router, store, russia);
        SelectorView view = new SelectorView();
        model.render(view);
        assertEquals(Arrays.asList(russia, belarus), view.rendered.counties);
        assertNull(view.rendered.query);
        assertEquals(russia, view.rendered.currentCountry);

        // The emitted title becomes the state's query, while the current country stays russia.
        view.titles.emit("бел");
        assertEquals("бел", view.rendered.query);
        assertEquals(russia, view.rendered.currentCountry);

        // A pick (a second tap at once is dropped) goes to the opener, then the selector closes.
        view.selections.emit(belarus);
        // Emitted right after the first pick and dropped, so picked holds only belarus and the
        // router's queue a single action.
        view.selections.emit(russia);
        assertEquals(Collections.singletonList(belarus), picked);
        assertEquals(1, router.queue.size());
    }
}
