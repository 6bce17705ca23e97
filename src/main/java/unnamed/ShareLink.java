package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share content for a link.
 */
public final class ShareLink extends ShareContent<ShareLink, Object> {

    /**
     * Creates {@link ShareLink} instances from a {@link Parcel}.
     */
    public static final Parcelable.Creator<ShareLink> CREATOR = new Parcelable.Creator<ShareLink>() {
        @Override
        public ShareLink createFromParcel(Parcel in) {
            return new ShareLink(in);
        }

        @Override
        public ShareLink[] newArray(int size) {
            return new ShareLink[size];
        }
    };
    /** Title of the link. */
    @Deprecated
    public final String title;
    /** Description of the link. */
    @Deprecated
    public final String description;
    /** Image of the link. */
    @Deprecated
    public final Uri imageUri;
    public final String url;

    /**
     * Constructor
     *
     * @param parcel a parcel from which to read the share link content
     */
    public ShareLink(final Parcel parcel) {
        // The superclass data is read first because writeToParcel writes it first. Both methods
        // must keep the same field order, or every later field is read from the wrong position.
        super(parcel);
        // Read in the order writeToParcel writes: title, description, imageUri, url.
        this.title = parcel.readString();
        this.description = parcel.readString();
        // Uri's own class loader is passed so the Uri can be recreated from the parcel.
        this.imageUri = parcel.readParcelable(Uri.class.getClassLoader());
        this.url = parcel.readString();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no special object flags are reported.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeParcelable(this.imageUri, 0);
        out.writeString(this.url);
    }
}
