/*
 * Stand-in base for Play services parcels whose fields no caller reads:
 * keeps the fields it was read with, as they came, and writes them back unchanged.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public abstract class KeptParcel extends AbstractOptions {
    private final byte[] fields;

    protected KeptParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int start = in.dataPosition();
        Parcel kept = Parcel.obtain();
        kept.appendFrom(in, start, end - start);
        fields = kept.marshall();
        kept.recycle();
        in.setDataPosition(end);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        Parcel kept = Parcel.obtain();
        kept.unmarshall(fields, 0, fields.length);
        out.appendFrom(kept, 0, fields.length);
        kept.recycle();
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
