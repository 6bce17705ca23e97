package unnamed;

/** The key an ApiService is made with, as its module's container keeps it (ApiServiceProvider). */
public final class ServiceKey {
}
