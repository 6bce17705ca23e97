package unnamed;

/**
 * Single shared instance of the Singleton type, holding no state.
 */
public final class Singletons implements Singleton {

  public static final Singletons INSTANCE = new Singletons();
}
