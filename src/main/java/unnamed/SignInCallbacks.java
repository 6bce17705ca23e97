package unnamed;

import android.os.IInterface;

/** Play services' binder callback that the sign-in service answers a sign-in request on. */
public interface SignInCallbacks extends IInterface {
}
