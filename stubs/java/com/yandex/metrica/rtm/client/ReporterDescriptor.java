package com.yandex.metrica.rtm.client;

/**
 * Stand-in for com.yandex.metrica.rtm.client.ReporterDescriptor (RTM is not served): names the
 * reporter (its API key) a DataSender sends to, and whether it is the main reporter.
 */
public class ReporterDescriptor {
    public final String apiKey;
    public final boolean isMain;

    public ReporterDescriptor(String apiKey, boolean isMain) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("empty api key");
        }
        this.apiKey = apiKey;
        this.isMain = isMain;
    }
}
