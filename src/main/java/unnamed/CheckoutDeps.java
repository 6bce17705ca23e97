package unnamed;

/**
 * The checkout's part of a screen's dependencies, as FavoriteAddressesDeps inherits it; no code
 * calls a member of it.
 */
public interface CheckoutDeps {
}
