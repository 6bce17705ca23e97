package unnamed;

import android.os.Parcelable;

public interface NullableParcelable extends Parcelable {
    /**
     * Marker string that stands for a null value.
     */
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
