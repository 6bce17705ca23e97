/*
 * Stateless shared function wrapping fetched CkassaInfo as the Right side of a wallet Response,
 * the counterpart of ErrorWrapper.
 */
package unnamed;

public final class SuccessWrapper extends Lambda implements Function1<CkassaInfo, WalletModel.ViewState.Response> {

        public static final SuccessWrapper INSTANCE = new SuccessWrapper();

        public SuccessWrapper() {
            super(1);
        }

        public WalletModel.ViewState.Response invoke(CkassaInfo p1) {
            return new WalletModel.ViewState.Response(new Either.Right<>(p1));
        }
    }
