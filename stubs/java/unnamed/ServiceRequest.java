/*
 * Stand-in for Play services' client engine: what a BaseServiceClient asks the ServiceBroker for;
 * only the fields the project's copies set.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequest {
    public final int version;
    public final String requestPackage;
    public String packageName;
    public Bundle extras;
    public Scope[] scopes;
    public Account account;
    public IBinder accountBinder;
    public VersionInfo[] defaultFeatures;
    public VersionInfo[] apiFeatures;
    public boolean requiresPlayServices;

    public ServiceRequest(int version, String requestPackage) {
        this.version = version;
        this.requestPackage = requestPackage;
    }
}
