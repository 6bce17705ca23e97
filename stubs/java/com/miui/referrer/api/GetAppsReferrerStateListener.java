package com.miui.referrer.api;

/**
 * Stand-in for com.miui.referrer.api.GetAppsReferrerStateListener (Xiaomi's GetApps referrer
 * client is not served): told how connecting to the store's referrer service ended.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
