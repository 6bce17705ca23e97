/*
 * Schedules one timeout runnable on an Android Handler and tags each post with the current
 * config's key as its token, so the same key removes it later. postWithTimeout first drops any
 * pending post of the same runnable under that key and then posts it again, so repeated
 * startTimeout calls push the deadline back instead of stacking. cancelTimeout removes the post
 * without posting it again.
 */
package com.yandex.metrica.impl.config;

import android.os.Handler;
import android.os.SystemClock;

public class SessionTimeoutScheduler {

    private final Handler handler;
    private final SessionProvider sessionProvider;
    private final SessionTimeoutTask timeoutTask;

    public SessionTimeoutScheduler(Handler handler, SessionProvider sessionProvider) {
        this.handler = handler;
        this.sessionProvider = sessionProvider;

        timeoutTask = new SessionTimeoutTask(handler, sessionProvider);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask, sessionProvider.configProvider.getConfig().getKey());
    }

    public void startTimeout() {
        postWithTimeout(handler, sessionProvider, timeoutTask);
    }

    public static void postWithTimeout(Handler handler, SessionProvider sessionProvider, Runnable runnable) {
        handler.removeCallbacks(runnable, sessionProvider.configProvider.getConfig().getKey());

        String token = sessionProvider.configProvider.getConfig().getKey();
        long uptimeMillis = SystemClock.uptimeMillis();
        // The delay is this value times 500 ms. For example, a CFG_SESSION_TIMEOUT of 20 fires
        // 10000 ms after the current uptime, and the default of 10 gives 5000 ms.
        Integer sessionTimeout = sessionProvider.configProvider.getConfig().values.getAsInteger("CFG_SESSION_TIMEOUT");
        // Falls back to 10 when no session timeout is configured.
        handler.postAtTime(
                runnable,
                token,
                uptimeMillis +
                        (sessionTimeout == null ? 10 : sessionTimeout) * 500
        );
    }
}
