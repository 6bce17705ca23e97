/*
 * Reducer folding each wallet view state into the next WalletState. A Right response takes balance
 * and link from the info, clears loading and error, and keeps the project. Loading sets loading
 * and clears the error, keeping balance, link and project. Any other input, or a Response with
 * neither side, throws.
 */
package unnamed;

public final class WalletStateReducer extends Lambda implements Function2<WalletModel.WalletState,
            WalletModel.ViewState,
            WalletModel.WalletState> {

        public static final WalletStateReducer INSTANCE = new WalletStateReducer();

        public WalletStateReducer() {
            super(2);
        }

        public WalletModel.WalletState invoke(WalletModel.WalletState state, WalletModel.ViewState viewState) {
            if (viewState instanceof WalletModel.ViewState.Response) {
                Either<Throwable, CkassaInfo> result = ((WalletModel.ViewState.Response) viewState).result;
                if (result instanceof Either.Right) {
                    CkassaInfo info = (CkassaInfo) ((Either.Right) result).value;

                    // Mask 16 keeps only the project; balance and link come from the info.
                    state = WalletModel.WalletState.copy(
                            state, info.balance, info.link, false, null, null, 16
                    );
                } else if (result instanceof Either.Left) {
                    Throwable error = (Throwable) ((Either.Left) result).value;
                    // Mask 19 is 16 + 2 + 1, so it keeps project, link and balance from state and
                    // takes loading false and the error.
                    state = WalletModel.WalletState.copy(state,0f, null, false, error, null, 19);
                } else
                    throw new UnreachableStateException();
            } else if (Equality.areEqual(viewState, WalletModel.ViewState.Loading.INSTANCE))
                state = WalletModel.WalletState.copy(state,0f, null, true,  null, null, 19);
            else throw new UnreachableStateException();
            return state;
        }
    }
