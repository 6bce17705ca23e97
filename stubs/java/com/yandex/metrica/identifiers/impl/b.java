package com.yandex.metrica.identifiers.impl;

/**
 * Stand-in for com.yandex.metrica.identifiers.impl.b (identifiers.impl is not served): holds the
 * code read when a binder transaction is not handled by the remote side.
 */
public final class b {
    public static final int a = 0;

    private b() {
    }
}
