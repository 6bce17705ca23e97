package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stub.backend.TaxiBackend;

/**
 * Job 5 through the code screen's view model: it asks auth/phone for a code when made, a typed
 * wrong code is refused, the sent code signs in (tokens stored) and opens the splash. Waits in
 * src/pending with PhoneCodeViewModel (which opens SplashFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneCodeViewModelTest {
    private final JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theSentCodeSignsInAndAWrongOneIsRefused() {
        TokenStorage tokens = new TokenStorage(RuntimeEnvironment.getApplication().getSharedPreferences("code", Context.MODE_PRIVATE));
        List<Object> opened = new ArrayList<>();
        TaskQueue2 router = new TaskQueue2() {
            public void cancelTask(BaseDialogFragment request) { }
            public void clear() { }
            public void enqueue(BaseFragment request) { opened.add(request); }
            public void pause() { }
            public void prioritize(BaseFragment request) { }
            public void retry(BaseFragment request) { }
            public int size() { return opened.size(); }
        };
        PhoneCodeViewModel viewModel = new PhoneCodeViewModel("+7 (900) 123-45-67", PaymentType2.SIGN,
                new AuthSession(new OkHttpCallFactory(), tokens, converter), null, null, router, null);
        CodeScreen screen = new CodeScreen();
        viewModel.render(screen);

        await(() -> PhoneCodeViewModel.getState(viewModel).restriction.seconds > 0);
        String code = backend.lastCode("79001234567");
        assertNotNull(code);
        assertEquals(30, PhoneCodeViewModel.getState(viewModel).restriction.seconds);

        screen.pinCodeInput.onNext("0000".equals(code) ? "1111" : "0000");
        await(() -> PhoneCodeViewModel.getState(viewModel).error != null);
        assertTrue(PhoneCodeViewModel.getState(viewModel).error instanceof InvalidStateError);
        assertNull(tokens.getAccessToken());

        screen.pinCodeInput.onNext(code);
        await(() -> !opened.isEmpty());
        assertNotNull(tokens.getAccessToken());
        assertTrue(opened.get(0) instanceof SplashFragment);
        assertNull(PhoneCodeViewModel.getState(viewModel).error);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static final class CodeScreen implements SignCodeInputView {
        final Subject<String> pinCodeInput = PublishSubject.create();
        final Subject<ContactChannel> providers = PublishSubject.create();

        public Subject<String> getPinCodeInput() { return pinCodeInput; }
        public Observable<Unit> getSendAgainButtonBinder() { return Observable.never(); }
        public Observable<Unit> getEnterButtonBinder() { return Observable.never(); }
        public Observable<Unit> getToolbarBinder() { return Observable.never(); }
        public Subject<ContactChannel> getProviderSelections() { return providers; }
        public void showProviderSelector() { }
        public void render(PhoneCodeViewModel.State state) { }
    }
}
