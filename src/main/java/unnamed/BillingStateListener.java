/*
 * Abstract billing connection listener that keeps two executors and a data provider for its
 * subclasses; the connection callbacks are left to them.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import java.util.concurrent.Executor;

public abstract class BillingStateListener implements BillingClientStateListener {
    public final Executor executor;
    public final Executor callbackExecutor;
    public final com.yandex.metrica.impl.ob.q dataProvider;

    public BillingStateListener(final com.yandex.metrica.impl.ob.p appConfiguration, final Executor executor, final Executor callbackExecutor, final BillingClient billingClient, final com.yandex.metrica.impl.ob.q serverTimeProvider, final UpdateListener updatePurchasesListener) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
        // serverTimeProvider is kept under the name dataProvider.
        this.dataProvider = serverTimeProvider;
    }
}
