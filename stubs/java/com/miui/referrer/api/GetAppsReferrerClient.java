package com.miui.referrer.api;

import android.content.Context;

/**
 * Stand-in for com.miui.referrer.api.GetAppsReferrerClient (Xiaomi's GetApps referrer client is
 * not served; AppsFlyer's SDK links against it): there is no Xiaomi store on this host, so a
 * connection always ends as SERVICE_UNAVAILABLE, the client is never ready and has no referrer.
 */
public final class GetAppsReferrerClient {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    /** Makes builders (Kotlin's companion object of the real client). */
    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    /** Builds a client for a context. */
    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new GetAppsReferrerClient();
        }
    }

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }
}
