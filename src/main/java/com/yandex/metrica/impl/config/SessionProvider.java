package com.yandex.metrica.impl.config;

/**
 * Gives the session code the current client config and ends the session when its timeout
 * fires. The config is read anew on each call, so a changed key or timeout takes effect at once.
 */
public class SessionProvider {

    /** Source of the config that is current at the moment of the call. */
    public interface ConfigProvider {
        ClientConfig getConfig();
    }

    public final ConfigProvider configProvider;
    private final Runnable onTimeout;

    public SessionProvider(ConfigProvider configProvider, Runnable onTimeout) {
        this.configProvider = configProvider;
        this.onTimeout = onTimeout;
    }

    /** Called by the timeout task when the session has been idle for the configured time. */
    public void onSessionTimeout() {
        onTimeout.run();
    }
}
