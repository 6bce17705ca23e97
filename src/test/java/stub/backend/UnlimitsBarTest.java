package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.vtaxi.app.R;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiHosts;
import unnamed.MainFragment;

/**
 * The unlimits bar from the start: a driver who bought the stand-in's shift that runs now
 * sees, on the free-order feed, the shift's remaining share and its hours and minutes left
 * (OrdersPresenter's CombineHandler through RemainingTimeMapper). Before 06:00
 * UTC the running shift is yesterday's night one: the device's zone then keeps the app on that day.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlimitsBarTest {
    private final TimeZone zone = TimeZone.getDefault();
    private TaxiBackend backend;
    private long start;
    private long end;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        long now = System.currentTimeMillis() / 1000;
        int hour = (int) (now % 86400 / 3600);
        LocalDate day = LocalDate.now(ZoneOffset.UTC).minusDays(hour < 6 ? 1 : 0);
        // The stand-in's shifts of a day (UTC): 06:00 for 6 h, 12:00 for 12 h, 22:00 for 8 h.
        int index = hour < 6 ? 2 : hour < 12 ? 0 : 1;
        TimeZone.setDefault(TimeZone.getTimeZone(hour < 6 ? "GMT-08:00" : "UTC"));
        start = day.atTime(new int[] {6, 12, 22}[index], 0).toEpochSecond(ZoneOffset.UTC);
        end = start + new int[] {6, 12, 8}[index] * 3600L;
        backend.findOrCreate(SignedIn.PHONE).purchases.add((int) (day.toEpochDay() * 10 + index));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theFeedShowsTheTimeLeftOfTheRunningShift() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        SignedIn.await(() -> SignedIn.top(main).requireView().findViewById(R.id.unlimitsLayout).isShown());
        // Whole seconds left now, rounded down as the screen's minutes are (never past what it saw).
        long left = (end * 1000 - System.currentTimeMillis()) / 1000;
        String text = ((TextView) SignedIn.top(main).requireView().findViewById(R.id.unlimitsTimeLeftText)).getText().toString();
        // Shown up to a minute ago (a loaded machine may be slow to read it): the minutes of then or of now.
        assertTrue(text, text.equals(timeLeft(left)) || text.equals(timeLeft(left + 60)));
        assertEquals("Shift", ((TextView) SignedIn.top(main).requireView().findViewById(R.id.unlimitsTypeText)).getText().toString());
        int progress = ((LinearProgressIndicator) SignedIn.top(main).requireView().findViewById(R.id.unlimitsProgressIndicator)).getProgress();
        assertEquals(left * 100.0 / (end - start), progress, 1.0);
    }

    private static String timeLeft(long seconds) {
        return String.format("%02d h %02d min", seconds / 3600, seconds / 60 % 60);
    }
}
