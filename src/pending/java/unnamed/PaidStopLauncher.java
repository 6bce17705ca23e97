package unnamed;

public final class PaidStopLauncher extends Lambda implements Function1<Long, DriverOrderFeature.Effect.TimerStarted> {
    public final pg4 startedAt;

    /**
     * The Long argument is discarded. Elapsed time is recomputed from startedAt and the current
     * time on every call.
     */
    @Override
    public Object invoke(Object obj) {
        ((Number) obj).longValue();
        pg4 now = TaxiUtils.now();
        return new DriverOrderFeature.Effect.TimerStarted(mg4.b(this.startedAt, now), DriverOrderFeature.State.Timer.TimerType.PAID_STOP);
    }

    public PaidStopLauncher(pg4 startedAt) {
        super(1);
        this.startedAt = startedAt;
    }
}
