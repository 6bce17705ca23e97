package unnamed;

/**
 * The holder of the measurement player-state flags (PlayerStateFlags), built once on first read;
 * its readers ask it as instance and as Companion.getInstance().
 */
public final class PlayerHolder {
    public static final Supplier<PlayerState> instance =
            ProviderMemoizer.memoize(new ProviderWrapper<PlayerState>(new PlayerStateFlags()));

    private PlayerHolder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static PlayerState getInstance() {
            return instance.get();
        }
    }
}
