package com.yandex.metrica.identifiers.impl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for com.yandex.metrica.identifiers.impl.c (identifiers.impl is not served): the binder
 * interface of the Yandex advertising-id service, as AdvIdServiceProxy calls it.
 */
public interface c extends IInterface {
    /** The advertising id. */
    String b() throws RemoteException;

    /** Whether ad tracking is limited. */
    boolean C() throws RemoteException;
}
