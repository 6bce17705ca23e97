package unnamed;

/** The key an ApiService is made with, as its module's container keeps it (ServiceProvider3). */
public final class ServiceKey {
}
