package unnamed;

/** Logs a failed token fetch and fails the pending call with the error as its cause. */
public final class TokenErrorHandler implements FailureListener {

  /**
   * Holds the pending call that this handler fails once the token fetch reports an error.
   */
  public final CallAuthenticator.Stream completer;

  public TokenErrorHandler(CallAuthenticator.Stream completer) {
    this.completer = completer;
  }

  /** Callback invoked when fetching the token fails. */
  @Override
  public void onTokenError(Exception error) {
    Headers.Key<String> headerKey = FirestoreCallCredentials.AUTHORIZATION_HEADER;
    LogUtil.log(
        LogUtil.Level.WARN, "FirestoreCallCredentials", "Failed to get token: %s.", error);
    // The fetch exception travels as the status cause, so the failed call still shows why no token
    // was available.
    completer.fail(Status3.ERROR.withCause(error));
  }
}
