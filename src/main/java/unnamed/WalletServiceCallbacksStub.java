package unnamed;

public abstract class WalletServiceCallbacksStub extends BinderStub implements ResultCallback2
{
    public WalletServiceCallbacksStub() {
        // This descriptor must match the one the remote side writes into each transaction.
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }
}
