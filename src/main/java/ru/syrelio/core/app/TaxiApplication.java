/*
 * Application subclass that sets up analytics, attribution and a lazily built dependency graph at
 * process start. The constructor only stores a lazy holder, so the component graph is built when a
 * value is first requested through getPresenterProvider. onCreate activates Yandex Metrica with
 * activity auto-tracking, registers three initializers with Initializers.INSTANCE and initializes
 * Core if it is not yet initialized. It also starts AppsFlyer with a deep-link listener that
 * routes a recognized link to LaunchActivity. getAppContext returns the static appContext and
 * throws IllegalStateException while that field is null.
 */
package ru.syrelio.core.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import kotlin.Lazy;

import ru.syrelio.screens.launch.LaunchActivity;

import unnamed.AnalyticsEventSender;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ApplicationComponentHolder;
import unnamed.Core;
import unnamed.DeepLink;
import unnamed.Analytics;
import unnamed.Function0;
import unnamed.Initializers;
import unnamed.Lambda;
import unnamed.LazyHolder;
import unnamed.MetricsInitializer;
import unnamed.OrderActions;
import unnamed.PresenterHolder;
import unnamed.FirebaseTracker;

public final class TaxiApplication extends Application implements OrderActions {
    /**
     * This is the static context slot read by getAppContext, which throws while it is still null.
     */
    public static Context appContext;
    public final Lazy<PresenterHolder<AppComponent>> componentLazy;

    @Override
    public PresenterHolder<AppComponent> getPresenterProvider() {
        // This delegates to the Lazy, whose factory creates the ApplicationComponentHolder only
        // when a value is requested.
        return this.componentLazy.getValue();
    }

    public static final Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return context;
    }

    public TaxiApplication() {
        final class ComponentHolderFactory extends Lambda implements Function0<PresenterHolder<AppComponent>> {
            @Override
            public final PresenterHolder<AppComponent> invoke() {
                final class ComponentFactory extends Lambda implements Function0<AppComponent> {
                    @Override
                    public AppComponent invoke() {
                        return new AppComponentImpl(TaxiApplication.this);
                    }

                    public ComponentFactory() {
                        super(0);
                    }
                }
                // The inner factory is passed without being invoked, so constructing
                // AppComponentImpl is left to ApplicationComponentHolder.
                return new ApplicationComponentHolder<>(TaxiApplication.this, new ComponentFactory());
            }

            public ComponentHolderFactory() {
                super(0);
            }
        }
        ComponentHolderFactory componentHolderFactory = new ComponentHolderFactory();
        // No component work happens in the constructor; all building is deferred to the holder's
        // factory.
        componentLazy = new LazyHolder<>(componentHolderFactory);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Activation must come before enableActivityAutoTracking. The key is the setting
        // taxi.metrica.key (Metrica refuses the placeholder key with "Invalid ApiKey").
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(System.getProperty("taxi.metrica.key", "YOUR_APPMETRICA_API_KEY")).build());
        YandexMetrica.enableActivityAutoTracking(this);
        Initializers.INSTANCE.add(new MetricsInitializer());
        TaxiApplication taxiApplication = this;
        // The guard skips Core.initialize when Core already reports itself initialized.
        if (!Core.isInitialized()) {
            Core.initialize(taxiApplication);
        }
        Initializers.INSTANCE.add(new AnalyticsEventSender(this));
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // The singleton from getInstance is used for init, start and the deep-link subscription,
        // in that order.
        instance.init("YOUR_APPSFLYER_DEV_KEY", null, this);
        instance.start(this);
        instance.subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public final void onDeepLinking(DeepLinkResult result) {
                DeepLinkResult.Status status = result.getStatus();
                if (status != null) {
                    // Ordinal 0 is the branch that reads the deep-link value, and ordinal 2
                    // reports result.getError() to Analytics; any other status, or a null status,
                    // is ignored.
                    int ordinal = status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 2) {
                            Analytics.report(new Throwable("AppsFlyer's deeplink error: " + result.getError().name()));
                        }
                    } else {
                        try {
                            String deepLinkValue = result.getDeepLink().getDeepLinkValue();
                            DeepLink action;
                            // Only the value "driver_registration" maps to a DeepLink action. Any
                            // other value, including null, leaves action null, and the callback
                            // returns without starting an activity.
                            if ("driver_registration".equals(deepLinkValue)) {
                                action = DeepLink.DriverRegistration.INSTANCE;
                            } else {
                                action = null;
                            }
                            if (action == null) {
                                return;
                            }
                            Intent intent = new Intent(TaxiApplication.this, LaunchActivity.class);
                            intent.setAction("ru.syrelio.ACTION_DEEPLINK");
                            intent.putExtra("ru.syrelio.EXTRA_DEEPLINK", action);
                            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called
                            // from the Application, not from an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TaxiApplication.this.startActivity(intent);
                        } catch (Throwable e) {
                            Analytics.report(e);
                        }
                    }
                }
            }
        });
        Initializers.INSTANCE.add(new FirebaseTracker(this));
    }
}
