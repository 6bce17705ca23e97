/*
 * Receives the billing service binding: on connect, the raw IBinder becomes a service interface by
 * reflectively calling IInAppBillingService$Stub.asInterface, and the result is stored in
 * PurchaseTracker.billingService; disconnect does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public final class BillingServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        HashSet<LogCategory> loggingBehaviors = Core.logCategories;
        // Diagnostics are initialized before Core's application context is read and passed to the
        // reflective call.
        Diagnostics.ensureInitialized();
        Context context = Core.applicationContext;
        HashMap<String, Method> methodCache = ReflectionHelper.methodCache;
        PurchaseTracker.billingService = ReflectionHelper.invokeStaticMethod(context,
                "com.android.vending.billing.IInAppBillingService$Stub", "asInterface",
                null, new Object[] {service});
    }

    @Override
    public void onServiceDisconnected(ComponentName name) { }

}
