package unnamed;

/**
 * Makes one service from the services a locator holds (ConstantSupplier2 hands back a value it
 * already has).
 */
public interface ServiceSupplier {
    Object get(ServiceLocator serviceLocator);
}
