package unnamed;

import android.os.Parcelable;

/** Play services' sign-in call parcel that SignInServiceProxy sends to the sign-in service. */
public interface SignInRequest extends Parcelable {
}
