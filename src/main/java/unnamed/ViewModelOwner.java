package unnamed;

/**
 * A maker of view models (androidx's ViewModelProvider.Factory), under the name ViewModelFactory
 * implements; its makers take the key too (ViewModelFactory.create).
 */
public interface ViewModelOwner {
}
