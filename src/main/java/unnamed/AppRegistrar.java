/*
 * Registers or updates this app with the Crashlytics service based on a settings response.
 * handleSettingsResponse branches on the response's clientId and active flag. For "new" it POSTs
 * an AppRequestData built from the registrar's fields and submits the callback only if the send
 * succeeds. For "configured" it submits the callback directly. Otherwise, if active, it PUTs the
 * same data and does not submit. The public string fields are never set in this class, so they
 * must be filled in before buildAppRequest runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.Executor;

public class AppRegistrar {

    /**
     * One factory is shared by the POST and PUT requests.
     */
    public final RequestFactory requestFactory = new RequestFactory();
    public final Context context;
    public final DataCollectionSettings dataCollectionSettings;
    public String packageName;
    public String installationId;
    public String versionName;
    public String appIdentifier;
    public String buildVersion;
    public PackageManager packageManager;
    public Options settingsProvider;
    public PackageInfo packageInfo;
    public String buildId;
    public CacheManager cacheManager;

    public AppRegistrar(DataCollectionSettings dataCollectionSettings, Context context, Options settingsProvider, CacheManager cacheManager) {
        this.dataCollectionSettings = dataCollectionSettings;
        this.context = context;
        this.settingsProvider = settingsProvider;
        this.cacheManager = cacheManager;
    }

    /**
     * Static method that takes the registrar explicitly; a null registrar fails fast with
     * NullPointerException. Both submitting branches use SKIP_CACHE_LOOKUP. A clientId other than
     * "new" or "configured" with active false does nothing.
     */
    public static void handleSettingsResponse(AppRegistrar registrar, ClientInfo settings, String appIdentifier, SettingsCallback settingsCallback, Executor executor, boolean displayAppNameOnDialog) {
        Objects.requireNonNull(registrar);
        CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT;
        CachePolicy policy = CachePolicy.SKIP_CACHE_LOOKUP;

        if ("new".equals(settings.clientId)) {
            AppRequestData appRequestData = registrar.buildAppRequest(settings.avatarUrl, appIdentifier);
            PostRequest createAppRequest = new PostRequest(registrar.getApiEndpoint(), settings.name, registrar.requestFactory, "17.3.0");
            if (createAppRequest.send(appRequestData, displayAppNameOnDialog)) {
                settingsCallback.submit(policy, executor);
            } else {
                // 6 is Log.ERROR, so the failure is logged only when error logging is enabled; the
                // callback is not submitted on this path.
                if (logger.isLoggable(6)) {
                    Log.e("FirebaseCrashlytics", "Failed to create app with Crashlytics service.", null);
                }
            }
        } else if ("configured".equals(settings.clientId)) {
            settingsCallback.submit(policy, executor);
        } else if (settings.active) {
            logger.debug("Server says an update is required - forcing a full App update.");
            AppRequestData appRequestData2 = registrar.buildAppRequest(settings.avatarUrl, appIdentifier);
            // The PUT result is discarded and the callback is never submitted on this branch.
            new PutRequest(registrar.getApiEndpoint(), settings.name, registrar.requestFactory, "17.3.0").send(appRequestData2, displayAppNameOnDialog);
        }
    }

    /**
     * The installationId parameter is a different value from the field of the same name: the
     * parameter is the request's second argument, and the field is its seventh. The app id hash is
     * computed from the app context, the parameter, appIdentifier and versionName, and the
     * installer code is derived from buildId.
     */
    public final AppRequestData buildAppRequest(String iconHash, String installationId) {
        Context context2 = this.context;
        String str = this.versionName;
        String str2 = this.appIdentifier;
        String calculateCrashlyticsAppId = ResourceUtils.computeHash(ResourceUtils.getAppContext(context2), installationId, str2, str);
        int code = InstallerSource.fromInstallerName(this.buildId).code;
        String str3 = this.settingsProvider.appId;
        return new AppRequestData(iconHash, installationId, str3, str2, str, calculateCrashlyticsAppId, this.installationId, code, this.buildVersion, "0");
    }

    public String getApiEndpoint() {
        int resourcesIdentifier = ResourceUtils.getResourceId(this.context, "com.crashlytics.ApiEndpoint", "string");
        // Yields an empty string when the lookup returns no positive id, meaning no
        // "com.crashlytics.ApiEndpoint" string resource was found.
        return resourcesIdentifier > 0 ? this.context.getString(resourcesIdentifier) : "";
    }
}
