/*
 * Stateless shared function wrapping a throwable as the Left side of a wallet Response, so a
 * failed fetch reaches the reducer as a value.
 */
package unnamed;

public final class ErrorWrapper extends Lambda implements Function1<Throwable,
            WalletModel.ViewState.Response> {

        public static final ErrorWrapper INSTANCE = new ErrorWrapper();

        public ErrorWrapper() {
            super(1);
        }

        public WalletModel.ViewState.Response invoke(Throwable p1) {
            return new WalletModel.ViewState.Response(new Either.Left<>(p1));
        }
    }
