package unnamed;

/**
 * The measurement player-state flags (FlagFactory) that PlayerHolder holds. Their readers give
 * only the flags' names, so each key is that name under "measurement.player."; the switches
 * default to off and the position to 0.
 */
public final class PlayerStateFlags implements PlayerState {
    public static final FlagValue<Boolean> active;
    public static final FlagValue<Boolean> ready;
    public static final FlagValue<Boolean> paused;
    public static final FlagValue<Boolean> finished;
    public static final FlagValue<Long> position;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        active = factory.createBoolean("measurement.player.active", false);
        ready = factory.createBoolean("measurement.player.ready", false);
        paused = factory.createBoolean("measurement.player.paused", false);
        finished = factory.createBoolean("measurement.player.finished", false);
        position = factory.createLong("measurement.player.position", 0L);
    }

    @Override
    public boolean isActive() {
        return active.get();
    }

    @Override
    public boolean isReady() {
        return ready.get();
    }

    @Override
    public boolean isPaused() {
        return paused.get();
    }

    @Override
    public boolean isFinished() {
        return finished.get();
    }

    @Override
    public long getPosition() {
        return position.get();
    }
}
