package com.yandex.metrica.impl.config;

import android.os.Handler;

/**
 * The runnable that SessionTimeoutScheduler posts: when it runs, the session has timed out.
 */
public class SessionTimeoutTask implements Runnable {

    private final SessionProvider sessionProvider;

    /** The handler is the one the scheduler posts this task to; the task itself needs only the session. */
    public SessionTimeoutTask(Handler handler, SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void run() {
        sessionProvider.onSessionTimeout();
    }
}
