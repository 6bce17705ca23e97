package unnamed;

/** The parameters a service is initialised with. */
public class ServiceInitParams {
}
