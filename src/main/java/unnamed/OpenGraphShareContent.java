/*
 * Parcelable share content that adds an Open Graph options object and a preview property name to
 * the base content. Reading and writing must match in order: the base fields first, then the
 * options, then the string.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphShareContent extends ShareContent<OpenGraphShareContent, Object> {
    public static final Parcelable.Creator<OpenGraphShareContent> CREATOR = new Parcelable.Creator<OpenGraphShareContent>() {
        @Override
        public OpenGraphShareContent createFromParcel(Parcel in) {
            return new OpenGraphShareContent(in);
        }

        @Override
        public OpenGraphShareContent[] newArray(int size) {
            return new OpenGraphShareContent[size];
        }
    };
    public final ParcelableOptions openGraphObject;
    public final String previewPropertyName;

    /**
     * Rebuilds the options through a builder, copying a clone of the read bundle and then storing
     * its og:type string again. A null read yields an options object built from an empty builder.
     */
    public OpenGraphShareContent(Parcel in) {
        super(in);
        ParcelableOptions.Builder builder = new ParcelableOptions.Builder();
        ParcelableOptions readValue = (ParcelableOptions) in.readParcelable(ParcelableOptions.class.getClassLoader());
        if (readValue != null) {
            builder.bundle.putAll((Bundle) readValue.bundle.clone());
            builder.bundle.putString("og:type", readValue.bundle.getString("og:type"));
        }
        this.openGraphObject = new ParcelableOptions(builder);
        this.previewPropertyName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the base fields and before the preview name, the same order the parcel
        // constructor reads.
        out.writeParcelable(this.openGraphObject, 0);
        out.writeString(this.previewPropertyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
