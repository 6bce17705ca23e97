/*
 * Options object with an account name, three flags and a context, written to a parcel as a framed
 * object with numbered fields 1 to 5. The constructor gets the context by unwrapping the given
 * binder, and writeToParcel wraps it again as field 4.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableClientParams extends AbstractOptions {

    public static final Parcelable.Creator<ParcelableClientParams> CREATOR = new ClientParamsCreator();
    public final String accountName;

    public final boolean allowed;
    public final boolean forced;
    public final Context context;
    public final boolean enabled;

    public ParcelableClientParams(String accountName, boolean allowed, boolean forced, IBinder binder, boolean enabled) {
        this.accountName = accountName;
        this.allowed = allowed;
        this.forced = forced;
        this.context = (Context) BinderWrapper.unwrap(MapHandle.Stub.asInterface(binder));
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 1, this.accountName, false);
        boolean allowed = this.allowed;
        // Each boolean is written directly as a header int followed by 1 for true or 0 for false,
        // instead of through a helper.
        parcel.writeInt(262146);
        parcel.writeInt(allowed ? 1 : 0);
        boolean forced = this.forced;
        parcel.writeInt(262147);
        parcel.writeInt(forced ? 1 : 0);
        Context context = this.context;
        ParcelReader.writeBinder(parcel, 4, new BinderWrapper<>(context), false);
        boolean enabled = this.enabled;
        parcel.writeInt(262149);
        parcel.writeInt(enabled ? 1 : 0);
        // Closes the frame opened by beginObjectHeader; the two calls must be paired around every
        // field.
        ParcelReader.finishObjectHeader(parcel, header);
    }
}
