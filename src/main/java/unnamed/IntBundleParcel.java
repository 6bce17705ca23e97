/*
 * Serializes the code and extras into a parcel, framed by an object header that is opened before
 * the fields and closed after them.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** An int code with a bundle (parcel fields 2 and 3), as IntBundleCreator reads it. */
public final class IntBundleParcel extends AbstractOptions {
    public static final Parcelable.Creator<IntBundleParcel> CREATOR = new IntBundleCreator();

    public final int code;
    public final Bundle extras;

    public IntBundleParcel(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs this returned start position to close the frame, so the two
        // calls must bracket every field write.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, code);
        ParcelReader.writeBundle(parcel, 3, extras, false);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
