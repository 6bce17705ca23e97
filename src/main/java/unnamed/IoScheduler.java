package unnamed;

/** A snapped card position as the card screen's CardPositionSet action (CardBindViewModel's name). */
public final class IoScheduler extends Lambda implements Function1<Integer, CardBindViewModel.Action.CardPositionSet> {
    public static final IoScheduler INSTANCE = new IoScheduler();

    public IoScheduler() {
        super(1);
    }

    @Override
    public Object invoke(Object position) {
        return new CardBindViewModel.Action.CardPositionSet((Integer) position);
    }
}
