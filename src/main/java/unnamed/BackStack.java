package unnamed;

/**
 * The back stack a screen's dependencies hand out (FavoriteAddressesDeps.getBackStack); no code
 * calls a member of it.
 */
public interface BackStack {
}
