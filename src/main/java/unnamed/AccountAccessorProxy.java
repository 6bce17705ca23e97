package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of IAccountAccessor: call 2 answers the account (a presence int, then the value). */
public final class AccountAccessorProxy extends RemoteProxyBase implements IAccountAccessor {
    public AccountAccessorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel reply = transact(2, obtainParcel());
        try {
            return ParcelUtil.readParcelable(reply, Account.CREATOR);
        } finally {
            reply.recycle();
        }
    }
}
