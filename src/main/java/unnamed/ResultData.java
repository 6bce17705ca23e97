/*
 * Parcelable holder of two ints and an Intent, written field by field between an object header's
 * begin and finish.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Two ints and an intent (parcel fields 1-3), as ResultCreator2 reads them. */
public final class ResultData extends AbstractOptions {
    /**
     * ResultCreator2 does the unmarshalling, so any change to field ids or order here must be
     * matched there.
     */
    public static final Parcelable.Creator<ResultData> CREATOR = new ResultCreator2();

    public final int first;
    public final int second;
    public final Intent intent;

    public ResultData(int first, int second, Intent intent) {
        this.first = first;
        this.second = second;
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // begin and finish must enclose all the fields: finishObjectHeader is given the position
        // that beginObjectHeader returned.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, first);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, second);
        ParcelReader.writeParcelable(parcel, 3, intent, flags, false);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
