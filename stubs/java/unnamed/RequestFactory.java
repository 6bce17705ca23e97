/*
 * Stand-in for Crashlytics' HTTP request factory and the service that its app calls reach, which
 * can't be had here (no network): it keeps the apps that the calls register, by address and app
 * id. A POST registers the app; a PUT updates an app registered before and fails for an unknown
 * one. The report calls' reports are kept by address.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestFactory {
    public final Map<String, AppRequestData> apps = new HashMap<>();
    public final Map<String, List<IncomingMessage>> reports = new HashMap<>();

    public synchronized boolean send(HttpMethod2 method, String address, AppRequestData data) {
        String key = address + " " + data.appId;
        if (method == HttpMethod2.POST) {
            apps.put(key, data);
            return true;
        }
        if (method == HttpMethod2.PUT && apps.containsKey(key)) {
            apps.put(key, data);
            return true;
        }
        return false;
    }

    public synchronized void sendReport(String address, IncomingMessage report) {
        List<IncomingMessage> sent = reports.get(address);
        if (sent == null) {
            sent = new ArrayList<>();
            reports.put(address, sent);
        }
        sent.add(report);
    }
}
