package unnamed;

/**
 * Provides a view model.
 */
public interface ModelProvider extends Startable {
  /**
   * Providers are also Startable, alongside handing out the view model.
   */
  EmailViewModel getViewModel();
}
