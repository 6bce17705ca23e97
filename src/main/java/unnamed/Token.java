/*
 * Carries a string, a binder and two flags across a Parcel: writeToParcel frames them in an object
 * header and writes them as fields 1 to 4, and CREATOR rebuilds a Token from such a parcel.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A token with a binder and two flags (parcel fields 1-4), as TokenCreator reads it. */
public final class Token extends AbstractOptions {
    public static final Parcelable.Creator<Token> CREATOR = new TokenCreator();

    public final String text;
    public final IBinder binder;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public Token(String text, IBinder binder, boolean firstFlag, boolean secondFlag) {
        this.text = text;
        this.binder = binder;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is kept so that finishObjectHeader can close the object
        // after all four fields are written; each field needs to be written between these two
        // calls.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 1, text, false);
        ParcelReader.writeBinder(parcel, 2, binder, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, 3, firstFlag);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, 4, secondFlag);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
