/*
 * Each reference is set once by the constructor and handed back unchanged by its getter; nothing
 * here checks for null or makes copies. Only values is public, and the UI switches and their
 * limits are kept as separate objects.
 */
package com.yandex.metrica.impl.config;

import android.content.ContentValues;

/**
 * One client's configuration: its key, the raw configured values (for example
 * "CFG_SESSION_TIMEOUT") and the UI collecting switches with their configs.
 */
public class ClientConfig {

    /** The four UI collecting switches. */
    public static class CollectingFeatures {
        public final boolean uiParsingEnabled;
        public final boolean uiEventSendingEnabled;
        public final boolean uiCollectingForBridgeEnabled;
        public final boolean uiRawEventSendingEnabled;

        /**
         * The four flags are stored exactly as passed and are final, so a features object never
         * changes after it is built.
         */
        public CollectingFeatures(boolean uiParsingEnabled, boolean uiEventSendingEnabled,
                                  boolean uiCollectingForBridgeEnabled, boolean uiRawEventSendingEnabled) {
            this.uiParsingEnabled = uiParsingEnabled;
            this.uiEventSendingEnabled = uiEventSendingEnabled;
            this.uiCollectingForBridgeEnabled = uiCollectingForBridgeEnabled;
            this.uiRawEventSendingEnabled = uiRawEventSendingEnabled;
        }
    }

    private final String key;
    /**
     * Final fixes only the reference: ContentValues is mutable, so anyone holding this config can
     * still add, change or remove its entries.
     */
    public final ContentValues values;
    private final CollectingFeatures collectingFeatures;
    private final UiParsingConfig uiParsingConfig;
    private final UiCollectingConfig uiEventSendingConfig;
    private final UiCollectingConfig uiCollectingForBridgeConfig;
    private final UiCollectingConfig uiRawEventSendingConfig;

    /**
     * The caller's ContentValues is kept as is, not copied, so later changes the caller makes show
     * up here. The last three arguments share one type and would still compile if swapped; their
     * order is event sending, bridge, raw event sending.
     */
    public ClientConfig(String key, ContentValues values, CollectingFeatures collectingFeatures,
                        UiParsingConfig uiParsingConfig, UiCollectingConfig uiEventSendingConfig,
                        UiCollectingConfig uiCollectingForBridgeConfig, UiCollectingConfig uiRawEventSendingConfig) {
        this.key = key;
        this.values = values;
        this.collectingFeatures = collectingFeatures;
        this.uiParsingConfig = uiParsingConfig;
        this.uiEventSendingConfig = uiEventSendingConfig;
        this.uiCollectingForBridgeConfig = uiCollectingForBridgeConfig;
        this.uiRawEventSendingConfig = uiRawEventSendingConfig;
    }

    public String getKey() {
        return key;
    }

    public CollectingFeatures getCollectingFeatures() {
        return collectingFeatures;
    }

    public UiParsingConfig getUiParsingConfig() {
        return uiParsingConfig;
    }

    /**
     * This getter and the next two return the three same-typed configs in the constructor's order.
     */
    public UiCollectingConfig getUiEventSendingConfig() {
        return uiEventSendingConfig;
    }

    public UiCollectingConfig getUiCollectingForBridgeConfig() {
        return uiCollectingForBridgeConfig;
    }

    public UiCollectingConfig getUiRawEventSendingConfig() {
        return uiRawEventSendingConfig;
    }
}
