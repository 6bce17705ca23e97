/*
 * Auth handler that launches proxy login activities for a request and carries its extras through a
 * Parcel. launchIntents builds candidate intents from ProxyIntents.targets, stores a fresh e2e id
 * as an extra, then starts them in order through the client's fragment until one launches.
 * Building is skipped once CrashReporter2 tracks ProxyIntents, which happens when an earlier build
 * threw while CrashReporter2 was enabled.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KatanaProxyAuth extends AuthHandler
{
    public KatanaProxyAuth(final AuthClient client) {
        super(client);
    }
    
    public KatanaProxyAuth(final Parcel parcel) {
        super(parcel);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Writes just the extras map, which includes the e2e id put by launchIntents.
        ParcelHelper.writeMap(parcel, extras);
    }
    
    @Override
    public String getProviderName() {
        return "katana_proxy_auth";
    }
    
    @Override
    public boolean allowsSingleSignOn() {
        return true;
    }
    
    @Override
    public int launchIntents(final AuthClient.Request request) {
        final AuthBehavior behavior = request.behavior;
        // Proxy auth is allowed only when Core is enabled, an active session exists and the
        // request behavior permits it.
        final boolean proxyAuthAllowed = Core.enabled && ActiveSession.get() != null && behavior.allowsProxyAuth;
        final String e2e = AuthClient.createE2eId();
        this.client.getActivity();
        final String appId = request.appId;
        final Set permissions = request.permissions;
        final boolean isRetry = request.isRetry();
        final AuthType authType = request.authType;
        final String clientState = this.encodeState(request.nonce);
        final String state = request.state;
        final String label = ProxyIntents.label;
        List<Intent> list;
        if (!CrashReporter2.isTracked(ProxyIntents.class)) {
            try {
                final List<Intent> intents = new ArrayList<Intent>();
                for (ProxyIntents.Target target : ProxyIntents.targets) {
                    final Intent intent = ProxyIntents.createIntent(target, appId, permissions, e2e, isRetry, authType, clientState, state, proxyAuthAllowed);
                    if (intent != null) {
                        intents.add(intent);
                    }
                }
                list = intents;
            } catch (Throwable e) {
                // Any failure while building drops every intent, so the method returns 0. If
                // CrashReporter2 is enabled, this also marks ProxyIntents so later calls skip
                // building.
                CrashReporter2.report(e, ProxyIntents.class);
                list = null;
            }
        } else {
            list = null;
        }
        // The e2e id is stored before launching, even when no intent will start.
        this.putExtra("e2e", e2e);
        for (int j = 0; list != null && j < list.size(); ++j) {
            final Intent intent = list.get(j);
            HashSet<LogCategory> categories = Core.logCategories;
            Diagnostics.ensureInitialized();
            final int requestCode = Core.requestCodeOffset + 0;
            boolean started;
            if (intent != null) {
                try {
                    this.client.fragment.startActivityForResult(intent, requestCode);
                    started = true;
                } catch (ActivityNotFoundException e) {
                    started = false;
                }
            } else {
                started = false;
            }
            if (started) {
                // Returns the 1-based position of the started intent: if the first throws
                // ActivityNotFoundException and the second starts, the result is 2, and 0 means
                // none started.
                return j + 1;
            }
        }
        return 0;
    }
    
    public static final Parcelable.Creator<KatanaProxyAuth> CREATOR = new Parcelable.Creator<KatanaProxyAuth>() {
        @Override
        public KatanaProxyAuth[] newArray(final int n) {
            return new KatanaProxyAuth[n];
        }
        
        @Override
        public KatanaProxyAuth createFromParcel(final Parcel parcel) {
            return new KatanaProxyAuth(parcel);
        }
    };
}
