/*
 * Abstract binder stub bound to the wallet service callbacks interface descriptor, leaving the
 * callbacks to subclasses.
 */
package unnamed;

public abstract class WalletServiceCallbacksStub extends BinderStub implements WalletServiceCallbacks
{
    public WalletServiceCallbacksStub() {
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }
}
