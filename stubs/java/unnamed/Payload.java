// Stand-in for the measurement engine's event parcel, which the measurement service proxy sends:
// its fields are in no caller, so it is only the parcel type.
package unnamed;

import android.os.Parcelable;

public interface Payload extends Parcelable {
}
