/*
 * An immutable value holding one int that can cross process boundaries as a Parcelable. Writing
 * and reading each move exactly one int, and equality compares only that int.
 */
package com.yandex.metrica.impl.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Limits for one kind of UI event collecting: at most maxEventsCount events are kept.
 */
public class UiCollectingConfig implements Parcelable {
    public final int maxEventsCount;

    public UiCollectingConfig(int maxEventsCount) {
        this.maxEventsCount = maxEventsCount;
    }

    /**
     * Reads the one int that writeToParcel wrote. A new field must be written and read in the same
     * order in both places, or every later read shifts.
     */
    protected UiCollectingConfig(Parcel in) {
        maxEventsCount = in.readInt();
    }

    /**
     * Android's Parcel finds this static CREATOR to rebuild instances. newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<UiCollectingConfig> CREATOR = new Creator<UiCollectingConfig>() {
        @Override
        public UiCollectingConfig createFromParcel(Parcel in) {
            return new UiCollectingConfig(in);
        }

        @Override
        public UiCollectingConfig[] newArray(int size) {
            return new UiCollectingConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxEventsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes with getClass means an instance of a subclass never equals a base
        // instance, even with the same count.
        if (o == null || getClass() != o.getClass()) return false;
        return maxEventsCount == ((UiCollectingConfig) o).maxEventsCount;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself: a count of 50 hashes to 50, so equal configs always share
        // a hash.
        return maxEventsCount;
    }

    @Override
    public String toString() {
        return "UiCollectingConfig{maxEventsCount=" + maxEventsCount + '}';
    }
}
