/*
 * Creates ReportUploader instances from a ClientInfo and the shared CrashController. Each call
 * resolves an API endpoint string resource, builds a report call and a settings call against it
 * with the controller's request factory, and joins them in a RoutingDispatcher. The uploader also
 * gets the app id, a report builder derived from the info, and the controller's reports directory
 * and session path.
 */
package unnamed;

import android.content.Context;

public class ReportSenderFactory implements ReportUploader.Factory {
    public final CrashController config;

    public ReportSenderFactory(CrashController config) {
        this.config = config;
    }

    @Override
    public ReportUploader create(ClientInfo info) {
        String phone = info.phone;
        String email = info.email;
        String avatarUrl = info.avatarUrl;

        Context context = config.context;
        // A missing resource yields an id of 0 or less, which falls back to an empty endpoint
        // below.
        int resourceId = ResourceUtils.getResourceId(context, "com.crashlytics.ApiEndpoint", "string");
        String endpoint;
        if (resourceId > 0) {
            endpoint = context.getString(resourceId);
        } else {
            endpoint = "";
        }

        // Both calls share the endpoint and request factory. The report call receives the info's
        // phone field and the settings call its email field.
        ReportSpiCall reportCall = new ReportSpiCall(endpoint, phone, config.requestFactory, "17.3.0");
        SettingsSpiCall settingsCall = new SettingsSpiCall(endpoint, email, config.requestFactory, "17.3.0");
        RoutingDispatcher dispatcher = new RoutingDispatcher(reportCall, settingsCall);

        return new ReportUploader(
                avatarUrl,
                config.appData.appId,
                ReportBuilder.fromClientInfo(info),
                config.reportsDirectory,
                dispatcher,
                config.sessionPath
        );
    }
}
