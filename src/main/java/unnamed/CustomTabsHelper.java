/*
 * Picks an installed browser that offers the Custom Tabs service, binds to that service, and opens
 * URLs in a Custom Tab themed with the app's window background. bind must run first: it sets
 * packageName and connection, and launch uses packageName to choose between a Custom Tab aimed at
 * that package and a plain URI open through TaxiUtils. The builder field is shared, so scheme
 * settings from one launch stay on it for the next.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CustomTabsHelper {
    /**
     * Non-null once a bind found a provider; later bind calls then return at once.
     */
    public CustomTabsConnection connection;
    /**
     * Package chosen by bind; stays null while no Custom Tabs provider has been found.
     */
    public String packageName;
    public CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    public final void bind(Context context) {
        // Only the first bind that finds a provider does work; if none was found, connection stays
        // null and the next call searches again.
        if (this.connection != null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        // Any web URL serves here, since it only asks which activities view http links.
        Uri uri = Uri.parse("http://www.example.com");
        Intent activityIntent = new Intent("android.intent.action.VIEW", uri);
        ResolveInfo info = pm.resolveActivity(activityIntent, 0);
        String defaultViewHandlerPackageName = null;
        if (info != null) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null) defaultViewHandlerPackageName = activityInfo.packageName;
        }
        // Every activity able to view the link, filtered below to packages that also answer the
        // Custom Tabs service action.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        List<String> customTabPackages = new ArrayList<>();

        String serviceAction = "android.support.customtabs.action.CustomTabsService";

        for (ResolveInfo info2 : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(serviceAction);
            serviceIntent.setPackage(info2.activityInfo.packageName);

            if (pm.resolveService(serviceIntent, 0) != null) {
                customTabPackages.add(info2.activityInfo.packageName);
            }
        }

        String bestChrome = null;

        // One candidate wins outright; with several, the default handler is tried and then the
        // Chrome channels in fixed order; with none, bestChrome stays null and nothing is bound.
        if (!customTabPackages.isEmpty()) {
            if (customTabPackages.size() == 1) {
                bestChrome = customTabPackages.get(0);
            } else {
                if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                    List<ResolveInfo> resolvers = null;
                    // A failing query is logged and treated as no resolvers, which leaves
                    // supportsWebUris false.
                    try {
                        resolvers = context.getPackageManager().queryIntentActivities(activityIntent,
                                PackageManager.GET_RESOLVED_FILTER);
                    } catch (RuntimeException ex) {
                        Analytics.logError(ex);
                        resolvers = null;
                    }
                    boolean supportsWebUris = false;
                    if (resolvers != null) {
                        for (ResolveInfo resolver : resolvers) {
                            IntentFilter filter = resolver.filter;
                            // Set when any resolver's filter names both data authorities and data
                            // paths; once set, the default handler is not chosen here.
                            if (filter != null && filter.countDataAuthorities() != 0 &&
                                    filter.countDataPaths() != 0 && resolver.activityInfo != null)
                                supportsWebUris = true;
                        }
                    }
                    if (!supportsWebUris && CollectionUtils.contains(customTabPackages, defaultViewHandlerPackageName))
                        bestChrome = defaultViewHandlerPackageName;
                }
                // Tried in the order stable, beta, dev, then the older package name; if none is
                // among the candidates, no package is chosen.
                if (bestChrome == null) {
                    if (customTabPackages.contains("com.android.chrome")) bestChrome = "com.android.chrome";
                    else if (customTabPackages.contains("com.chrome.beta")) bestChrome = "com.chrome.beta";
                    else if (customTabPackages.contains("com.chrome.dev")) bestChrome = "com.chrome.dev";
                    else if (customTabPackages.contains("com.google.android.apps.chrome"))
                        bestChrome = "com.google.android.apps.chrome";
                }
            }
        }

        if (bestChrome != null) {
            this.packageName = bestChrome;
            // The field is set before binding so a repeated bind returns early; the connection
            // keeps the application context rather than the caller's.
            final CustomTabsConnection connection = this.connection = new CustomTabsServiceConnection();
            connection.appContext = context.getApplicationContext();
            Intent serviceIntent = new Intent(serviceAction);
            if (!TextUtils.isEmpty(bestChrome)) {
                serviceIntent.setPackage(bestChrome);
            }
            // BIND_AUTO_CREATE starts the service if needed, and BIND_NOT_FOREGROUND keeps it from
            // being raised to foreground priority.
            context.bindService(serviceIntent, (ServiceConnection)connection,
                    Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
        }
    }

    public final void launch(Context context, String url, Theme theme) {
        if (this.packageName != null) {
            CustomTabsIntent.Builder builder1 = this.builder;
            // OR with 0xff000000 forces full alpha, for example 0x00FFFFFF becomes 0xFFFFFFFF.
            Integer toolbarColorNullable =
                    SpannableUtilsKt.resolveColor(context, android.R.attr.windowBackground) | 0xff000000;
            // The system theme follows the system night mode
            int colorSchemeValue = 1;
            // Custom Tabs schemes are 0 system, 1 light and 2 dark. LIGHT maps to 1 and DARK to
            // 2, while SYSTEM maps to 2 in night mode and to 1 otherwise.
            switch (theme) {
                case SYSTEM: {
                    Resources res = context.getResources();
                    int nightMode = (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
                    if (nightMode == Configuration.UI_MODE_NIGHT_YES) colorSchemeValue = 2;
                    break;
                }
                case LIGHT: colorSchemeValue = 1; break;
                case DARK: colorSchemeValue = 2; break;
                default: throw new UnreachableStateException();
            }

            Objects.requireNonNull(builder1);
            if (colorSchemeValue < 0 || colorSchemeValue > 2) throw new IllegalArgumentException(
                    "Invalid value for the colorScheme argument");
            builder1.setColorScheme(colorSchemeValue);
            // Per-scheme colours may be registered only for light or dark, so scheme 0 would
            // throw here after the extra was already put.
            if (colorSchemeValue < 0 || colorSchemeValue > 2 || colorSchemeValue == 0)
                throw new IllegalArgumentException(TextUtils2.concatInt("Invalid colorScheme: ",
                        colorSchemeValue));

            // The toolbar colour is registered for the chosen scheme only, which is 1 or 2.
            CustomTabColorSchemeParams.Builder colorBundle = new CustomTabColorSchemeParams.Builder();
            if (toolbarColorNullable != null) {
                colorBundle.setToolbarColor((int)toolbarColorNullable);
            }

            builder1.setColorSchemeParams(colorSchemeValue, colorBundle.build());

            CustomTabsIntent customTabsIntent = builder1.build();
            // Pins the intent to the bound package so the chosen browser opens the URL.
            customTabsIntent.intent.setPackage(this.packageName);


            customTabsIntent.intent.setData(Uri.parse(url));
            context.startActivity(customTabsIntent.intent, null);
        }
        else TaxiUtils.openUri(context, Uri.parse(url), null, 2);
    }
}
