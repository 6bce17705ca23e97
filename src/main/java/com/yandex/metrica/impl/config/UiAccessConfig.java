/*
 * Immutable Parcelable value that holds four UI collection switches and their four matching
 * settings objects. It can be built field by field, from a ClientConfig, or back from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same positional order, four bytes then
 * four parcelables. equals and hashCode cover all eight fields and compare the settings objects in
 * a way that tolerates null.
 */
package com.yandex.metrica.impl.config;

import android.os.Parcel;
import android.os.Parcelable;

public class UiAccessConfig implements Parcelable {
    /**
     * Each flag pairs with the settings object in the same position below: parsing, event sending,
     * collecting for the bridge, and raw event sending.
     */
    public final boolean uiParsingEnabled;
    public final boolean uiEventSendingEnabled;
    public final boolean uiCollectingForBridgeEnabled;
    public final boolean uiRawEventSendingEnabled;

    /**
     * Any of these may be null. hasAllConfigs reports whether all four are present, and equals,
     * hashCode and the parcel methods all accept null.
     */
    public final UiParsingConfig uiParsingConfig;
    public final UiCollectingConfig uiEventSendingConfig;
    public final UiCollectingConfig uiCollectingForBridgeConfig;
    public final UiCollectingConfig uiRawEventSendingConfig;

    public UiAccessConfig(boolean uiParsingEnabled, boolean uiEventSendingEnabled, boolean uiCollectingForBridgeEnabled, boolean uiRawEventSendingEnabled, UiParsingConfig uiParsingConfig, UiCollectingConfig uiEventSendingConfig, UiCollectingConfig uiCollectingForBridgeConfig, UiCollectingConfig uiRawEventSendingConfig) {
        this.uiParsingEnabled = uiParsingEnabled;
        this.uiEventSendingEnabled = uiEventSendingEnabled;
        this.uiCollectingForBridgeEnabled = uiCollectingForBridgeEnabled;
        this.uiRawEventSendingEnabled = uiRawEventSendingEnabled;
        this.uiParsingConfig = uiParsingConfig;
        this.uiEventSendingConfig = uiEventSendingConfig;
        this.uiCollectingForBridgeConfig = uiCollectingForBridgeConfig;
        this.uiRawEventSendingConfig = uiRawEventSendingConfig;
    }

    /**
     * The four flags come from getCollectingFeatures(), which is called once per flag and must
     * return non-null each time. The four settings come from their own ClientConfig getters.
     */
    public UiAccessConfig(ClientConfig clientConfig) {
        this (
                clientConfig.getCollectingFeatures().uiParsingEnabled,
                clientConfig.getCollectingFeatures().uiEventSendingEnabled,
                clientConfig.getCollectingFeatures().uiCollectingForBridgeEnabled,
                clientConfig.getCollectingFeatures().uiRawEventSendingEnabled,
                clientConfig.getUiParsingConfig(),
                clientConfig.getUiEventSendingConfig(),
                clientConfig.getUiCollectingForBridgeConfig(),
                clientConfig.getUiRawEventSendingConfig()
        );
    }

    /**
     * Returns true only when all four settings objects are non-null. The flags are not checked, so
     * a disabled feature still needs its settings for this to pass.
     */
    public boolean hasAllConfigs() {
        return uiParsingConfig != null &&
                uiEventSendingConfig != null &&
                uiCollectingForBridgeConfig != null &&
                uiRawEventSendingConfig != null;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<UiAccessConfig> CREATOR = new Creator<UiAccessConfig>() {
        @Override
        public UiAccessConfig createFromParcel(Parcel in) {
            return new UiAccessConfig(in);
        }

        @Override
        public UiAccessConfig[] newArray(int size) {
            return new UiAccessConfig[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a UiAccessConfig.
        if (o == null || UiAccessConfig.class != o.getClass()) return false;

        UiAccessConfig that = (UiAccessConfig) o;

        if (uiParsingEnabled != that.uiParsingEnabled) return false;
        if (uiEventSendingEnabled != that.uiEventSendingEnabled) return false;
        if (uiCollectingForBridgeEnabled != that.uiCollectingForBridgeEnabled) return false;
        if (uiRawEventSendingEnabled != that.uiRawEventSendingEnabled) return false;
        // Each settings field matches when both sides are null or when equals on this side returns
        // true.
        if (uiParsingConfig != null ? !uiParsingConfig.equals(that.uiParsingConfig) : that.uiParsingConfig != null) return false;
        if (uiEventSendingConfig != null ? !uiEventSendingConfig.equals(that.uiEventSendingConfig) : that.uiEventSendingConfig != null) return false;
        if (uiCollectingForBridgeConfig != null ? !uiCollectingForBridgeConfig.equals(that.uiCollectingForBridgeConfig) : that.uiCollectingForBridgeConfig != null) return false;
        return uiRawEventSendingConfig != null ? uiRawEventSendingConfig.equals(that.uiRawEventSendingConfig) : that.uiRawEventSendingConfig == null;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals uses, with a multiplier of 31. False and null
        // both count as 0, so equal objects get equal hashes.
        int result = (uiParsingEnabled ? 1 : 0);
        result = 31 * result + (uiEventSendingEnabled ? 1 : 0);
        result = 31 * result + (uiCollectingForBridgeEnabled ? 1 : 0);
        result = 31 * result + (uiRawEventSendingEnabled ? 1 : 0);
        result = 31 * result + (uiParsingConfig != null ? uiParsingConfig.hashCode() : 0);
        result = 31 * result + (uiEventSendingConfig != null ? uiEventSendingConfig.hashCode() : 0);
        result = 31 * result + (uiCollectingForBridgeConfig != null ? uiCollectingForBridgeConfig.hashCode() : 0);
        result = 31 * result + (uiRawEventSendingConfig != null ? uiRawEventSendingConfig.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UiAccessConfig{" +
                "uiParsingEnabled=" + uiParsingEnabled +
                ", uiEventSendingEnabled=" + uiEventSendingEnabled +
                ", uiCollectingForBridgeEnabled=" + uiCollectingForBridgeEnabled +
                ", uiRawEventSendingEnabled=" + uiRawEventSendingEnabled +
                ", uiParsingConfig=" + uiParsingConfig +
                ", uiEventSendingConfig=" + uiEventSendingConfig +
                ", uiCollectingForBridgeConfig=" + uiCollectingForBridgeConfig +
                ", uiRawEventSendingConfig=" + uiRawEventSendingConfig +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a single byte, 1 for true and 0 for false. The Parcel
        // constructor reads them back in exactly this order.
        dest.writeByte((byte) (uiParsingEnabled ? 1 : 0));
        dest.writeByte((byte) (uiEventSendingEnabled ? 1 : 0));
        dest.writeByte((byte) (uiCollectingForBridgeEnabled ? 1 : 0));
        dest.writeByte((byte) (uiRawEventSendingEnabled ? 1 : 0));
        // writeParcelable writes the class name before each object, or a null marker, so null
        // settings survive the round trip.
        dest.writeParcelable(uiParsingConfig, flags);
        dest.writeParcelable(uiEventSendingConfig, flags);
        dest.writeParcelable(uiCollectingForBridgeConfig, flags);
        dest.writeParcelable(uiRawEventSendingConfig, flags);
    }

    public UiAccessConfig(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        uiParsingEnabled = in.readByte() != 0;
        uiEventSendingEnabled = in.readByte() != 0;
        uiCollectingForBridgeEnabled = in.readByte() != 0;
        uiRawEventSendingEnabled = in.readByte() != 0;
        // Each settings object is read with its class's loader so the concrete class named in the
        // parcel can be found. The order mirrors writeToParcel.
        uiParsingConfig = in.readParcelable(UiParsingConfig.class.getClassLoader());
        uiEventSendingConfig = in.readParcelable(UiCollectingConfig.class.getClassLoader());
        uiCollectingForBridgeConfig = in.readParcelable(UiCollectingConfig.class.getClassLoader());
        uiRawEventSendingConfig = in.readParcelable(UiCollectingConfig.class.getClassLoader());
    }
}
