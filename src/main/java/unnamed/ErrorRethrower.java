/*
 * Runnable that always throws its stored cause: an OutOfMemoryError comes back as a new
 * OutOfMemoryError with a hint about query size and the original as cause, and anything else is
 * wrapped in a RuntimeException.
 */
package unnamed;

public final class ErrorRethrower implements Runnable {

  public final Throwable cause;

  public ErrorRethrower(Throwable cause) {
    this.cause = cause;
  }

  @Override
  public void run() {
    Throwable error = this.cause;
    if (!(error instanceof OutOfMemoryError)) {
      throw new RuntimeException("Internal error in Cloud Firestore (22.0.0).", error);
    }
    OutOfMemoryError oom = new OutOfMemoryError("Firestore (22.0.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
    oom.initCause(error);
    throw oom;
  }
}
