/*
 * Holds six final values, set once in the constructor, that writeToParcel writes inside a single
 * framed object, so a reader can find each field by its id and skip any it does not know.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A wallet points balance (parcel fields 2-7), as ItemCreator reads it. */
public final class PointsBalance extends AbstractOptions {
    public static final Parcelable.Creator<PointsBalance> CREATOR = new ItemCreator();

    public final int nativeProduct;
    public final String decimalProduct;
    public final double quotient;
    public final String quantityTimeString;
    public final long tax;
    public final int nativeQuotient;

    public PointsBalance(int nativeProduct, String decimalProduct, double quotient, String quantityTimeString, long tax, int nativeQuotient) {
        this.nativeProduct = nativeProduct;
        this.decimalProduct = decimalProduct;
        this.quotient = quotient;
        this.quantityTimeString = quantityTimeString;
        this.tax = tax;
        this.nativeQuotient = nativeQuotient;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start returned here goes to finishObjectHeader below, so every field write has to
        // stay between these two calls.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        // The ids 2 to 7 must match the ones CREATOR reads, and renumbering one breaks reading
        // parcels written by the other side.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, nativeProduct);
        ParcelReader.writeString(parcel, 3, decimalProduct, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeDouble(parcel, 4, quotient);
        ParcelReader.writeString(parcel, 5, quantityTimeString, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 6, tax);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 7, nativeQuotient);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
