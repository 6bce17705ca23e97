package unnamed;

/**
 * Stand-in for Play services' mapper from a failed call's status to the exception that fails its
 * task; TaskResultCall holds one and maps through ParcelUtils.toApiException.
 */
public class ApiExceptionFactory {
}
