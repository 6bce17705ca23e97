package unnamed;

/**
 * CardBalanceViewModel's balance call failure as the same BalanceLoaded action, with the error on
 * the Either's Remote side (the reducer keeps the shown balance for it).
 */
public final class BalanceErrorMapper extends Lambda implements Function1<Throwable, CardBalanceViewModel.Action> {
    public static final BalanceErrorMapper INSTANCE = new BalanceErrorMapper();

    public BalanceErrorMapper() {
        super(1);
    }

    public CardBalanceViewModel.Action invoke(Throwable error) {
        return new CardBalanceViewModel.Action.BalanceLoaded(new Either.Remote<>(error));
    }
}
