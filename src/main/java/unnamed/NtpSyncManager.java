/*
 * Starts clock synchronisation with a fixed list of NTP hosts. The requests run on the IO
 * scheduler, and the first offset any host returns is handled on the main thread. On success,
 * start() is called on any stored subscription and the field is cleared. If every host fails, a
 * new subscription on NetworkStatus.onlineState, driven by SyncRetry, is stored in the same field.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import ru.syrelio.core.app.TaxiApplication;

public final class NtpSyncManager {

    public Startable subscription;
    public final List<String> ntpServers = Arrays.asList("time.google.com", "0.pool.ntp.org", "1.pool.ntp.org", "2.pool.ntp.org", "3.pool.ntp.org");

    public final void startSync(final TaxiApplication app) {
        // Each host's error becomes an empty result through onErrorComplete, so one failing host
        // does not end the chain; firstOrError then signals an error only when all five hosts have
        // come back empty.
        final NtpClient ntpClient = new NtpClient(30000);
        // The servers are tried in order until one answers; the answer is taken on the main thread.
        final io.reactivex.Single<long[]> onMap = io.reactivex.Observable.fromIterable(this.ntpServers)
                .concatMapMaybe(host -> io.reactivex.Maybe.fromCallable(() -> ntpClient.requestOffset(host)).onErrorComplete())
                .firstOrError()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Success handler. It does not use the offset array: it only calls start() on the stored
        // subscription, if there is one, and then clears the field.
        final class ResetSubscription extends Lambda implements Function1<long[], UnitValue> {
            @Override
            public Object invoke(Object offsetMs) {
                long[] offsetMs1 = (long[]) offsetMs;
                Startable current = subscription;
                if (current != null) {
                    current.start();
                }
                subscription = null;
                return UnitValue.INSTANCE;
            }

            public ResetSubscription() {
                super(1);
            }
        }
        // Error handler, reached both on a failure and when every host came back empty. It stores
        // a subscription that watches onlineState through SyncRetry, observed on the main
        // scheduler.
        final class RetryOnError extends Lambda implements Function1<Throwable, UnitValue> {
            @Override
            public Object invoke(Object it) {
                Throwable it1 = (Throwable) it;
                NetworkStatus networkStatus = NetworkStatus.INSTANCE;
                NtpSyncManager.this.subscription = Rx.subscribeStream(new ObserveOnWrapper(new SubscribeOnWrapper(NetworkStatus.onlineState, new SyncRetry(NtpSyncManager.this, app)), Schedulers.main()), false, null, null, null, null, 31);
                return UnitValue.INSTANCE;
            }

            public RetryOnError() {
                super(1);
            }
        }
        // Nothing is requested until this subscribe call; the chain built above stays idle until
        // then.
        onMap.subscribe(new ResetSubscription()::invoke, new RetryOnError()::invoke);
    }
}
