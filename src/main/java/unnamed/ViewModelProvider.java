package unnamed;

/**
 * The view-model provider a screen's dependencies hand out
 * (FavoriteAddressesDeps.getViewModelProvider); no code calls a member of it.
 */
public interface ViewModelProvider {
}
