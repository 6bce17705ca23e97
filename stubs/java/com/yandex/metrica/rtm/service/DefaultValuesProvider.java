package com.yandex.metrica.rtm.service;

import android.os.Bundle;

/**
 * Stand-in for com.yandex.metrica.rtm.service.DefaultValuesProvider (RTM is not served): the
 * values an event takes when its bundle does not carry them.
 */
public interface DefaultValuesProvider {

    /** The event name used when the bundle has no "event_name". */
    default String eventName(Bundle data) {
        String name = data.getString("event_name");
        return name != null ? name : "rtm";
    }
}
