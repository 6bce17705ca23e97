package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The Play services parcelables' base: the safe-parcel layout of basement. */
public abstract class AbstractOptions extends AbstractSafeParcelable {
}
