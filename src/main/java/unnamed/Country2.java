/*
 * Immutable country record of nine fields that can travel through an Android Parcel and be
 * compared by value. writeToParcel writes the eight strings in declaration order, then the
 * optional centre point behind an int flag, and ParcelCreator reads them back in exactly that
 * order, so the two must change together. equals, hashCode and toString all cover the same nine
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Country2 implements Parcelable {
    public final String countryId;
    public final String localName;
    public final String englishName;
    public final String code;
    public final String languageTag;
    public final String phonePrefix;
    public final String flagUrl;
    public final String currencyCode;
    public final GeoPoint centerLocation;

    public Country2(String countryId, String localName, String englishName, String code,
                    String languageTag, String phonePrefix, String flagUrl, String currencyCode,
                    GeoPoint centerLocation) {
        this.countryId = countryId;
        this.localName = localName;
        this.englishName = englishName;
        this.code = code;
        this.languageTag = languageTag;
        this.phonePrefix = phonePrefix;
        this.flagUrl = flagUrl;
        this.currencyCode = currencyCode;
        this.centerLocation = centerLocation;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(countryId);
        parcel.writeString(localName);
        parcel.writeString(englishName);
        parcel.writeString(code);
        parcel.writeString(languageTag);
        parcel.writeString(phonePrefix);
        parcel.writeString(flagUrl);
        parcel.writeString(currencyCode);
        GeoPoint centerLocation = this.centerLocation;
        // A 1 is followed by latitude and longitude; a 0 marks a null point and nothing follows
        // it.
        if (centerLocation != null) {
            parcel.writeInt(1);
            parcel.writeDouble(centerLocation.latitude);
            parcel.writeDouble(centerLocation.longitude);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise only another Country2 can match,
        // comparing all nine fields in turn and stopping at the first mismatch.
        if (this != other) {
            if (other instanceof Country2) {
                Country2 country = (Country2) other;
                return Equality.areEqual(countryId, country.countryId)
                        && Equality.areEqual(localName, country.localName)
                        && Equality.areEqual(englishName, country.englishName)
                        && Equality.areEqual(code, country.code)
                        && Equality.areEqual(languageTag, country.languageTag)
                        && Equality.areEqual(phonePrefix, country.phonePrefix)
                        && Equality.areEqual(flagUrl, country.flagUrl)
                        && Equality.areEqual(currencyCode, country.currencyCode)
                        && Equality.areEqual(centerLocation, country.centerLocation);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String countryId = this.countryId;
        // A null field adds 0. Each step adds the next field's hash and multiplies by 31, and the
        // last field is added unmultiplied; with only countryId set to hash h the result is h ×
        // 31^8, wrapping on int overflow.
        int hash = (countryId != null ? countryId.hashCode() : 0) * 31;
        String localName = this.localName;
        hash = (hash + (localName != null ? localName.hashCode() : 0)) * 31;
        String englishName = this.englishName;
        hash = (hash + (englishName != null ? englishName.hashCode() : 0)) * 31;
        String code = this.code;
        hash = (hash + (code != null ? code.hashCode() : 0)) * 31;
        String languageTag = this.languageTag;
        hash = (hash + (languageTag != null ? languageTag.hashCode() : 0)) * 31;
        String phonePrefix = this.phonePrefix;
        hash = (hash + (phonePrefix != null ? phonePrefix.hashCode() : 0)) * 31;
        String flagUrl = this.flagUrl;
        hash = (hash + (flagUrl != null ? flagUrl.hashCode() : 0)) * 31;
        String currencyCode = this.currencyCode;
        hash = (hash + (currencyCode != null ? currencyCode.hashCode() : 0)) * 31;
        GeoPoint centerLocation = this.centerLocation;
        return hash + (centerLocation != null ? centerLocation.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label reads Country rather than the class name, and fields print in declaration
        // order.
        StringBuilder sb = TextUtils2.newBuilder("Country(id=");
        sb.append(countryId);
        sb.append(", localName=");
        sb.append(localName);
        sb.append(", englishName=");
        sb.append(englishName);
        sb.append(", code=");
        sb.append(code);
        sb.append(", languageTag=");
        sb.append(languageTag);
        sb.append(", phonePrefix=");
        sb.append(phonePrefix);
        sb.append(", flagUrl=");
        sb.append(flagUrl);
        sb.append(", currencyCode=");
        sb.append(currencyCode);
        sb.append(", centerLocation=");
        sb.append(centerLocation);
        sb.append(")");
        return sb.toString();
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the eight strings are read in their
            // written order before the flag int; a nonzero flag hands the rest to
            // GeoPoint.CREATOR, which must consume the two doubles written above.
            return new Country2(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0 ? GeoPoint.CREATOR.createFromParcel(source) : null
            );
        }

        @Override
        public final Object[] newArray(int size) {
            // Typed array, so a Parcel can fill arrays of Country2.
            return new Country2[size];
        }
    }
}
