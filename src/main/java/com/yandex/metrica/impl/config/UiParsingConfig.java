/*
 * A single-int Parcelable value whose parcel form is just that int. The Parcel constructor, called
 * through CREATOR, reads back the int that writeToParcel writes, so a round trip keeps the value.
 */
package com.yandex.metrica.impl.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Limits for parsing UI text: texts longer than maxTextLength are cut.
 */
public class UiParsingConfig implements Parcelable {
    public final int maxTextLength;

    public UiParsingConfig(int maxTextLength) {
        this.maxTextLength = maxTextLength;
    }

    protected UiParsingConfig(Parcel in) {
        // Only one int is read; this must stay the mirror image of writeToParcel below.
        maxTextLength = in.readInt();
    }

    public static final Creator<UiParsingConfig> CREATOR = new Creator<UiParsingConfig>() {
        @Override
        public UiParsingConfig createFromParcel(Parcel in) {
            return new UiParsingConfig(in);
        }

        @Override
        public UiParsingConfig[] newArray(int size) {
            // The returned array is empty of objects; Parcel fills its slots.
            return new UiParsingConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxTextLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof keeps equals symmetric if a subclass is ever made.
        if (o == null || getClass() != o.getClass()) return false;
        return maxTextLength == ((UiParsingConfig) o).maxTextLength;
    }

    @Override
    public int hashCode() {
        // Equal lengths give equal hashes; a length of 200 hashes to 200.
        return maxTextLength;
    }

    @Override
    public String toString() {
        return "UiParsingConfig{maxTextLength=" + maxTextLength + '}';
    }
}
