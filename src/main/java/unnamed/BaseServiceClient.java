/*
 * Manages a bound connection to a remote service in the gms package through a small integer state
 * machine guarded by stateLock. connect2 or checkAvailabilityAndConnect move the client to state
 * 2, where setState binds through the supervisor; the progress callbacks then ask the broker for
 * the remote service, and disconnect2 returns to state 1, which unbinds. Every handler message
 * posted here carries the current requestCounter value as arg1, and that counter is bumped on
 * disconnect and when a stale connection is unbound. Subclasses supply the service interface,
 * start action and descriptor, and may override the account, scope, feature and version hooks.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseServiceClient<T extends IInterface> {
    /**
     * Built by setState for states 2 and 3 and read again when unbinding; null until the first
     * connect.
     */
    public ConnectionSpec connectionSpec;
    public final Context context;
    public final ServiceSupervisor supervisor;
    public final ApiAvailability availability;
    /**
     * Generation tag: its value goes into arg1 of each handler message and into each new service
     * connection and broker callback, and it is incremented by disconnect2 and when a stale
     * connection is unbound.
     */
    public AtomicInteger requestCounter;
    public final Handler handler;
    /**
     * Guards connectionState and service; setState holds it across the whole bind or unbind
     * sequence.
     */
    public final Object stateLock;
    public ServiceConnectionImpl serviceConnection;
    public ConnectionCallbacks connectionCallbacks;
    /**
     * Read and written under stateLock: isConnecting counts 2 and 3, isConnected counts 4,
     * getServiceOrThrow treats 5 as dead, and disconnect2 sets 1.
     */
    public int connectionState;
    /**
     * setState accepts a non-null service only together with state 4.
     */
    public T service;
    /**
     * Guarded by its own monitor; disconnect2 detaches each call's listener and then empties the
     * list.
     */
    public final ArrayList<PendingCall<?>> pendingCalls;
    /**
     * Guarded by brokerLock; while it is null getRemoteService only logs, and disconnect2 clears
     * it.
     */
    public ServiceBroker serviceBroker;
    public final Object brokerLock;
    public final int clientVersion;
    public volatile String requestPackage;
    public volatile String currentPackage;
    public final BaseServiceClient.ConnectedCallbacks connectedCallbacks;
    public final FailedCallbacks failedCallbacks;
    public final String callingPackage;
    public ConnectionStatus connectionResult;
    public boolean connectionStarted;
    /**
     * Volatile and read once into a local by getAvailableFeatures, so the null check and the read
     * see the same object.
     */
    public volatile ResultParcel resolvedFeatures;
    /**
     * Shared zero-length array returned by the default hooks and sent as the request's default
     * features.
     */
    public static final VersionInfo[] EMPTY_FEATURES = new VersionInfo[0];

    public BaseServiceClient(Context context, Looper looper, ServiceSupervisor supervisor, ApiAvailability availability, int clientVersion, ConnectedCallbacks connectedCallbacks, FailedCallbacks failedCallbacks, String callingPackage) {
        this.currentPackage = null;
        this.stateLock = new Object();
        this.brokerLock = new Object();
        this.pendingCalls = new ArrayList<>();
        // A new client starts in state 1 with generation 0 and no connection.
        this.connectionState = 1;
        this.connectionResult = null;
        this.connectionStarted = false;
        this.resolvedFeatures = null;
        this.requestCounter = new AtomicInteger(0);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "Context must not be null");
        this.context = context;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(looper, "Looper must not be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.supervisor = supervisor;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(availability, "API availability must not be null");
        this.availability = availability;
        // The looper is used only here, to run the client's handler messages.
        this.handler = new ClientHandler(this, looper);
        this.clientVersion = clientVersion;
        this.connectedCallbacks = connectedCallbacks;
        this.failedCallbacks = failedCallbacks;
        this.callingPackage = callingPackage;
    }

    /**
     * Posts message 5 when the client was in state 3, also setting connectionStarted, and message
     * 4 otherwise; both carry the current generation as arg1 and 16 as arg2. The state is only
     * sampled under the lock, so it may change before the message is handled.
     */
    public static void handleServiceDisconnect(BaseServiceClient client, int cause) {
        int state;
        synchronized (client.stateLock) {
            state = client.connectionState;
        }
        int what;
        if (state == 3) {
            client.connectionStarted = true;
            what = 5;
        } else {
            what = 4;
        }
        Handler clientHandler = client.handler;
        clientHandler.sendMessage(clientHandler.obtainMessage(what, client.requestCounter.get(), 16));
    }

    // Moves to newState only while the client is still in expectedState.
    public static boolean replaceStateIfCurrent(BaseServiceClient client, int expectedState, int newState, IInterface newService) {
        synchronized (client.stateLock) {
            if (client.connectionState != expectedState) {
                return false;
            }
            // Check and set happen within one hold of stateLock, so two racing transitions from
            // the same state cannot both succeed.
            client.setState(newState, newService);
            return true;
        }
    }

    public static boolean canUseLocalService(BaseServiceClient client) {
        boolean result = false;
        if (!client.connectionStarted && !TextUtils.isEmpty(client.getServiceDescriptor()) && !TextUtils.isEmpty(null)) {
            try {
                Class.forName(client.getServiceDescriptor());
                result = true;
            } catch (ClassNotFoundException e) {
            }
        }
        return result;
    }

    public Account getAccount() {
        return null;
    }

    /**
     * Empty by default; getRemoteService sends this as the request's apiFeatures.
     */
    public VersionInfo[] getRequiredFeatures() {
        return EMPTY_FEATURES;
    }

    public Bundle createGetServiceRequestArgs() {
        return new Bundle();
    }

    public abstract T createServiceInterface(IBinder binder);

    public abstract String getStartServiceAction();

    public abstract String getServiceDescriptor();

    public boolean canProvideAccount() {
        return false;
    }

    public int getMinApkVersion() {
        return ApiAvailability.CLIENT_VERSION;
    }

    /**
     * True when the minimum version is at least 211700000; setState copies the result into the
     * ConnectionSpec's dynamicLookup flag.
     */
    public boolean requiresApkVersionCheck() {
        return this.getMinApkVersion() >= 211700000;
    }

    public Set<Scope> getScopes() {
        return Collections.emptySet();
    }

    /**
     * Null by default; passed straight to the supervisor's bindService.
     */
    public Executor getServiceExecutor() {
        return null;
    }

    public boolean isConnecting() {
        synchronized(this.stateLock) {
            return this.connectionState == 2 || this.connectionState == 3;
        }
    }

    public boolean isConnected() {
        synchronized(this.stateLock) {
            return this.connectionState == 4;
        }
    }

    /**
     * Falls back to the context's class name when no calling package was given; every bind and
     * unbind here passes this value.
     */
    public final String getCallingPackage() {
        return this.callingPackage == null ? this.context.getClass().getName() : this.callingPackage;
    }

    public final void checkConnected() {
        if (!this.isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * Returns null until resolvedFeatures has been set.
     */
    public final VersionInfo[] getAvailableFeatures() {
        ResultParcel features = this.resolvedFeatures;
        return features == null ? null : features.items;
    }

    /**
     * State 5 is checked first and raises DeadObjectException; any other state but 4 raises
     * IllegalStateException from checkConnected, all under stateLock so state and service are read
     * together.
     */
    public final T getServiceOrThrow() throws DeadObjectException {
        synchronized(this.stateLock) {
            if (this.connectionState == 5) {
                throw new DeadObjectException();
            } else {
                this.checkConnected();
                T currentService = this.service;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(currentService, "Client is connected but service is null");
                return currentService;
            }
        }
    }

    public boolean requiresGooglePlayServices() {
        return false;
    }

    public final void setState(int state, T service) {
        // Rejects a non-null service with any state but 4, and a null service with state 4.
        com.google.android.gms.common.internal.Preconditions.checkState((state == 4) == (service != null));
        synchronized(this.stateLock) {
            this.connectionState = state;
            this.service = service;
            // State 1 unbinds, states 2 and 3 rebind, state 4 only stores the service, and any
            // other state just stores the fields.
            if (state != 1) {
                if (state != 2 && state != 3) {
                    if (state == 4) {
                        Objects.requireNonNull(service, "null reference");
                        System.currentTimeMillis();
                    }
                } else {
                    // A connection left from an earlier connect is unbound first and the
                    // generation bumped, so the new connection and later messages carry a
                    // different tag from the old one.
                    ServiceConnectionImpl oldConnection = this.serviceConnection;
                    if (oldConnection != null) {
                        ConnectionSpec oldSpec = this.connectionSpec;
                        if (oldSpec != null) {
                            String oldAction = oldSpec.action;
                            StringBuilder sb = new StringBuilder(String.valueOf(oldAction).length() + 70 + "com.google.android.gms".length());
                            sb.append("Calling connect() while still connected, missing disconnect() for ");
                            sb.append(oldAction);
                            sb.append(" on ");
                            sb.append("com.google.android.gms");
                            Log.e("GmsClient", sb.toString());
                            String staleAction = this.connectionSpec.action;
                            Objects.requireNonNull(staleAction, "null reference");
                            Objects.requireNonNull(this.connectionSpec);
                            this.supervisor.unbindService(staleAction, "com.google.android.gms", 4225, oldConnection, this.getCallingPackage(), this.connectionSpec.dynamicLookup);
                            this.requestCounter.incrementAndGet();
                        }
                    }

                    // The new connection captures the generation after any bump above.
                    ServiceConnectionImpl newConnection = this.serviceConnection = new ServiceConnectionImpl(this, this.requestCounter.get());
                    String startAction = this.getStartServiceAction();
                    Object supervisorLock = ServiceSupervisor.instanceLock;
                    boolean dynamicLookup = this.requiresApkVersionCheck();
                    this.connectionSpec = new ConnectionSpec("com.google.android.gms", startAction, 4225, dynamicLookup);
                    // Thrown before any bind is attempted; the message ends with the start action.
                    if (dynamicLookup && this.getMinApkVersion() < 17895000) {
                        String action = String.valueOf(this.connectionSpec.action);
                        String message;
                        if (action.length() != 0) {
                            message = "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ".concat(action);
                        } else {
                            message = new String("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ");
                        }

                        throw new IllegalStateException(message);
                    }

                    ServiceSupervisor currentSupervisor = this.supervisor;
                    String serviceAction = this.connectionSpec.action;
                    Objects.requireNonNull(serviceAction, "null reference");
                    Objects.requireNonNull(this.connectionSpec);
                    String callerPackage = this.getCallingPackage();
                    boolean useDynamicLookup = this.connectionSpec.dynamicLookup;
                    Executor executor = this.getServiceExecutor();
                    // The key is built from the same action, package, 4225 and lookup flag that
                    // the spec holds and that unbindService later receives.
                    boolean bound = currentSupervisor.bindService(new ChimeraServiceKey(serviceAction, "com.google.android.gms", 4225, useDynamicLookup), newConnection, callerPackage, executor);
                    // A failed bind is only logged and then reported asynchronously as message 7
                    // carrying a PostInitFailure with 16; the stored state is left as set.
                    if (!bound) {
                        String failedAction = this.connectionSpec.action;
                        StringBuilder warning = new StringBuilder(String.valueOf(failedAction).length() + 34 + "com.google.android.gms".length());
                        warning.append("unable to connect to service: ");
                        warning.append(failedAction);
                        warning.append(" on ");
                        warning.append("com.google.android.gms");
                        Log.w("GmsClient", warning.toString());
                        int requestId = this.requestCounter.get();
                        this.handler.sendMessage(this.handler.obtainMessage(7, requestId, -1, new PostInitFailure(this, 16)));
                    }
                }
            } else {
                // Unbinding drops the connection reference but keeps the spec.
                ServiceConnectionImpl oldConnection = this.serviceConnection;
                if (oldConnection != null) {
                    ServiceSupervisor currentSupervisor = this.supervisor;
                    String serviceAction = this.connectionSpec.action;
                    Objects.requireNonNull(serviceAction, "null reference");
                    Objects.requireNonNull(this.connectionSpec);
                    currentSupervisor.unbindService(serviceAction, "com.google.android.gms", 4225, oldConnection, this.getCallingPackage(), this.connectionSpec.dynamicLookup);
                    this.serviceConnection = null;
                }
            }

        }
    }

    /**
     * Builds a ServiceRequest from the client's hooks and sends it to the broker with callbacks
     * tagged by the current generation. Only SecurityException reaches the caller; other failures
     * become handler messages.
     */
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        Bundle requestArgs = this.createGetServiceRequestArgs();
        int version = this.clientVersion;
        ServiceRequest request = new ServiceRequest(version, this.requestPackage);
        request.packageName = this.context.getPackageName();
        request.extras = requestArgs;
        if (scopes != null) {
            Scope[] scopeArray = new Scope[scopes.size()];
            request.scopes = scopes.toArray(scopeArray);
        }

        Account account;
        // When an account is required, a placeholder default account stands in if getAccount gives
        // none, and the accessor's binder is attached only in this branch.
        if (this.requiresAccount()) {
            account = this.getAccount();
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }

            request.account = account;
            if (accountAccessor != null) {
                request.accountBinder = accountAccessor.asBinder();
            }
        } else if (this.canProvideAccount()) {
            request.account = this.getAccount();
        }

        request.defaultFeatures = EMPTY_FEATURES;
        request.apiFeatures = this.getRequiredFeatures();
        if (this.requiresGooglePlayServices()) {
            request.requiresPlayServices = true;
        }

        try {
            // Held across the broker call, so disconnect2 cannot clear the broker midway through a
            // request.
            synchronized(this.brokerLock) {
                if (this.serviceBroker != null) {
                    ServiceBroker broker = this.serviceBroker;
                    int requestId = this.requestCounter.get();
                    ServiceBrokerCallbacks callbacks = new ServiceBrokerCallbacks(this, requestId);
                    broker.getService(callbacks, request);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }

            }
        } catch (DeadObjectException e) {
            // DeadObjectException must be caught before RemoteException, its superclass; it
            // becomes message 6 with 3 as arg2.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            Handler deadHandler = this.handler;
            int requestId = this.requestCounter.get();
            deadHandler.sendMessage(deadHandler.obtainMessage(6, requestId, 3));
        } catch (SecurityException e) {
            // Rethrown unchanged; this catch must come before the RuntimeException one, since
            // SecurityException is a RuntimeException.
            throw e;
        } catch (RemoteException e) {
            // Remote and runtime failures are both reported as message 1 carrying a
            // PostInitCallback with code 8.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            int requestId = this.requestCounter.get();
            Handler remoteHandler = this.handler;
            PostInitCallback callback = new PostInitCallback(this, 8, null, null);
            remoteHandler.sendMessage(remoteHandler.obtainMessage(1, requestId, -1, callback));
        } catch (RuntimeException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            int requestId = this.requestCounter.get();
            Handler runtimeHandler = this.handler;
            PostInitCallback callback = new PostInitCallback(this, 8, null, null);
            runtimeHandler.sendMessage(runtimeHandler.obtainMessage(1, requestId, -1, callback));
        }
    }

    public boolean requiresAccount() {
        return false;
    }

    public boolean supportsRemoteAccess(){
        return true;
    }

    /**
     * Storing the package forces a full disconnect, so the client has to be connected again
     * afterwards.
     */
    public void setCurrentPackage(String currentPackage) {
        this.currentPackage = currentPackage;
        this.disconnect2();
    }

    /**
     * The generation is bumped first, so messages posted from here on carry the new tag. Each
     * pending call loses its listener under its own lock before the list is cleared, then the
     * broker is dropped and setState(1) unbinds.
     */
    public void disconnect2() {
        this.requestCounter.incrementAndGet();
        synchronized(this.pendingCalls) {
            int size = this.pendingCalls.size();

            for(int i = 0; i < size; ++i) {
                PendingCall call = this.pendingCalls.get(i);
                synchronized(call) {
                    call.listener = null;
                }
            }

            this.pendingCalls.clear();
        }

        synchronized(this.brokerLock) {
            this.serviceBroker = null;
        }

        this.setState(1, null);
    }

    /**
     * Stores the callbacks before setState(2) starts the bind.
     */
    public void connect2(ConnectionCallbacks callbacks){
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callbacks, "Connection progress callbacks cannot be null.");
        this.connectionCallbacks = callbacks;
        this.setState(2, null);
    }

    public void checkAvailabilityAndConnect(){
        // Only status 0 connects; any other status resets to state 1 and posts message 3 with the
        // status as arg2, without binding.
        int status = this.availability.checkAvailability(this.context, this.getMinApkVersion());
        if (status != 0) {
            this.setState(1, null);
            ConnectionProgressCallbacks callbacks = new ConnectionProgressCallbacks();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(callbacks, "Connection progress callbacks cannot be null.");
            this.connectionCallbacks = callbacks;
            Handler statusHandler = this.handler;
            int requestId = this.requestCounter.get();
            statusHandler.sendMessage(statusHandler.obtainMessage(3, requestId, status, null));
        } else {
            this.connect2(new ConnectionProgressCallbacks());
        }
    }

    /**
     * Returns the fixed package name only while connected with a spec, and throws RuntimeException
     * otherwise.
     */
    public String getPackageNameChecked() {
        if (this.isConnected() && this.connectionSpec != null) {
            return "com.google.android.gms";
        } else {
            throw new RuntimeException("Failed to connect when checking package");
        }
    }

    public String getCurrentPackage() {
        return this.currentPackage;
    }

    /**
     * The handle must be a LoaderHolder or the cast throws ClassCastException; the sign-out task
     * is posted to the holder's manager handler rather than run here.
     */
    public void onResult(ServiceConnectionHandle handle){
        LoaderHolder holder = (LoaderHolder)handle;
        Handler loaderHandler = holder.source.manager.handler;
        loaderHandler.post(new SignOutDisconnectTask(holder));
    }

    public interface FailedCallbacks {
        void onConnectionFailed(ConnectionStatus status);
    }

    public interface ConnectedCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /**
     * On success, requests the remote service with no account accessor and the subclass's scopes;
     * on failure, passes the status to failedCallbacks when one was given and drops it otherwise.
     */
    public class ConnectionProgressCallbacks implements ConnectionCallbacks {
        @Override
        public final void onConnectionResult(ConnectionStatus connectionResult) {
            if (connectionResult.isSuccess()) {
                BaseServiceClient.this.getRemoteService(null, getScopes());
            } else if (failedCallbacks != null) {
                failedCallbacks.onConnectionFailed(connectionResult);
            }

        }
    }

    public interface ServiceConnectionHandle {
    }

    public interface ConnectionCallbacks {
        void onConnectionResult(ConnectionStatus status);
    }
}
