package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.os.Bundle;

import com.yandex.metrica.IReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for com.yandex.metrica.rtm.service.EventToReporterProxy (RTM is not served): hands each
 * event bundle, on the given executor, to the reporter of the bundle's "api_key" as one event
 * whose attributes are the bundle's other entries.
 */
public class EventToReporterProxy {

    /** Finds the reporter for an API key. */
    public interface ReporterSource {
        IReporter getReporter(Context context, String apiKey);
    }

    private final ReporterSource reporters;
    private final Context context;
    private final Executor executor;
    private final DefaultValuesProvider defaults;

    public EventToReporterProxy(ReporterSource reporters, Context context, Executor executor, DefaultValuesProvider defaults) {
        this.reporters = reporters;
        this.context = context;
        this.executor = executor;
        this.defaults = defaults;
    }

    public void reportData(Bundle data) {
        String apiKey = data.getString("api_key");
        if (apiKey == null) {
            throw new IllegalArgumentException("no api_key in the event bundle");
        }
        String name = defaults.eventName(data);
        Map<String, Object> attributes = new HashMap<>();
        for (String key : data.keySet()) {
            if (!key.equals("api_key") && !key.equals("event_name")) {
                attributes.put(key, data.get(key));
            }
        }
        executor.execute(() -> reporters.getReporter(context, apiKey).reportEvent(name, attributes));
    }
}
