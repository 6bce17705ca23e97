package unnamed;

/**
 * The connection to one API's client that a queued remote call runs on (RemoteCallRunner.execute;
 * a Matcher2 checks a call against it before it runs).
 */
public interface ApiCallHandler<T> {
}
