package unnamed;

/**
 * One tick of the resend countdown (EmailViewModel.createRetryDelay): tick n of a countdown of
 * `attempt` seconds leaves attempt - n seconds, the last tick none.
 */
public final class RetryMapper extends Lambda implements Function1<Long, EmailViewModel.EmailAction> {
    public final int attempt;

    public RetryMapper(int attempt) {
        super(1);
        this.attempt = attempt;
    }

    @Override
    public Object invoke(Object tick) {
        return new EmailViewModel.EmailAction.StartCountDown(Duration.ofSeconds(Math.max(0L, attempt - (Long) tick)));
    }
}
