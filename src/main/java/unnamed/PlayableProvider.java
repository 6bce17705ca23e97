package unnamed;

/**
 * The holder of the measurement flags that PlayableFlags defines, built once on first read.
 */
public final class PlayableProvider {
    public static final Supplier<Playable> instance =
            ProviderMemoizer.memoize(new ProviderWrapper<Playable>(new PlayableFlags()));

    private PlayableProvider() {
    }
}
