package unnamed;

/** The support screen's scope object: it holds the screen's WithdrawFeature and starts it. */
public final class FeatureSessionHolder implements SessionHolder {
    public final WithdrawFeature session;

    public FeatureSessionHolder(WithdrawFeature session) {
        this.session = session;
    }

    @Override
    public WithdrawFeature getSession() {
        return session;
    }

    @Override
    public boolean isCancelled() {
        return session.isCancelled();
    }

    @Override
    public void start() {
        session.start();
    }
}
