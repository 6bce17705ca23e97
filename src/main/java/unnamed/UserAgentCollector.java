/*
 * Runs when a task that yields a ClientCall completes. It stores the call in tokenHolder[0],
 * builds Firestore request headers, and starts the call with a listener that shares tokenHolder
 * and callbacks. It then registers a TokenRefreshTask and requests one message. The client header
 * and database name are always sent; the component version, platform and app id are added only
 * when the serializer is set and both providers return a value.
 */
package unnamed;

import java.util.Objects;

public final class UserAgentCollector implements ResultSource2 {
  public final FirestoreClientContext config;
  public final ClientCall[] tokenHolder;
  public final CallResponse callbacks;

  @Override
  public void subscribe(com.google.android.gms.tasks.Task task) {
    FirestoreClientContext config = this.config;
    ClientCall[] tokenHolder = this.tokenHolder;
    CallResponse callbacks = this.callbacks;
      Headers.Key<String> key = FirestoreClientContext.apiClientHeader;
      tokenHolder[0] = (ClientCall) task.getResult();
      ClientCall call = tokenHolder[0];
      ForwardingCallListener2 listener = new ForwardingCallListener2(config, callbacks, tokenHolder);
      Objects.requireNonNull(config);
      Headers headers = new Headers();
      headers.put(FirestoreClientContext.apiClientHeader, String.format("%s fire/%s grpc/", FirestoreClientContext.clientVersion, "22.0.0"));
      headers.put(FirestoreClientContext.resourcePrefixHeader, config.databaseName);
      ClientSerializer t = config.serializer;
      if (t != null) {
        FirebaseTokenProvider provider = (FirebaseTokenProvider) t;
        if (provider.componentProvider.get() != null && provider.platformInfoProvider.get() != null) {
          int version = provider.componentProvider.get().getComponent("fire-fst").version;
          // A version of 0 leaves the fire-stat header out.
          if (version != 0) {
            headers.put(FirebaseTokenProvider.FIRE_STAT_HEADER, Integer.toString(version));
          }
          headers.put(FirebaseTokenProvider.PLATFORM_HEADER, provider.platformInfoProvider.get().getPlatformInfo());
          FirebaseAppInfo appInfo = provider.appInfo;
          if (appInfo != null) {
            String appId = appInfo.appId;
            // An empty app id adds no header.
            if (appId.length() != 0) {
              headers.put(FirebaseTokenProvider.APP_ID_HEADER, appId);
            }
          }
        }
      }
      call.start(listener, headers);
      // callbacks must be a CallStream.TokenCallbacks, or this cast throws after the call has
      // already started.
      CallStream.TokenCallbacks tokenCallbacks = (CallStream.TokenCallbacks) callbacks;
      tokenCallbacks.listeners.add(new TokenRefreshTask(tokenCallbacks));
      tokenHolder[0].request(1);
  }

  public UserAgentCollector(FirestoreClientContext config, ClientCall[] tokenHolder, CallResponse callbacks) {
    this.config = config;
    this.tokenHolder = tokenHolder;
    this.callbacks = callbacks;
  }
}
