/*
 * Parcelable image entry that carries a bitmap, a uri, an enabled flag and a label on top of the
 * base class's extras bundle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ImageParcelable extends BaseParcelable {
    public static final Parcelable.Creator<ImageParcelable> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ImageParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new ImageParcelable[i];
        }
    };
    public final Bitmap bitmap;
    public final boolean isEnabled;
    public final String label;
    public final Uri uri;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor: extras, bitmap, uri, flag byte, label;
        // reordering either side misreads the fields.
        parcel.writeBundle(super.extras);
        parcel.writeParcelable(this.bitmap, 0);
        parcel.writeParcelable(this.uri, 0);
        // Stored as byte 1 or 0; reading treats any nonzero byte as true.
        parcel.writeByte((byte) (this.isEnabled ? 1 : 0));
        parcel.writeString(this.label);
    }

    public ImageParcelable(Parcel parcel) {
        // The base constructor consumes the extras bundle first, leaving the parcel at the bitmap.
        super(parcel);
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        boolean z = true;
        this.isEnabled = parcel.readByte() == 0 ? false : z;
        this.label = parcel.readString();
    }
}
