/*
 * Declares the binder interface for fetching an Account across processes, with a Stub whose
 * asInterface returns either a local implementation or a proxy.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountAccessor extends IInterface {
    abstract class Stub extends BinderStub implements IAccountAccessor {
        protected Stub() {
            super(null);
        }

        /**
         * queryLocalInterface returns the object directly when the binder lives in the same
         * process; otherwise calls are marshalled through AccountAccessorProxy. The binder must be
         * non-null.
         */
        public static IAccountAccessor asInterface(IBinder binder) {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof IAccountAccessor) {
                return (IAccountAccessor) queryLocalInterface;
            }
            return new AccountAccessorProxy(binder);
        }
    }

    Account getAccount() throws RemoteException;
}
