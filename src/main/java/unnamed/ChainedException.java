package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A {@link RuntimeException} that holds a pair of {@link Throwable} causes. {@link #getCause}
 * returns the first cause; unless the second cause is already part of the first one's cause
 * chain, it is attached at the end of that chain.
 */
public final class ChainedException extends RuntimeException {
  public static final Marker SENTINEL = new Marker(null);
  public final Throwable first;
  public final Throwable second;

  public ChainedException(Throwable first, Throwable second) {
    this.first = first;
    this.second = second;
    // getCause() returns first. Because the no-argument super constructor leaves the cause unset,
    // this first initCause call is allowed.
    initCause(first);
    Throwable t = first;
    boolean rechained = false;
    // Walks first's cause chain; if second is already in it, nothing is appended.
    while (t != null) {
      if (t == second) {
        rechained = true;
        break;
      }
      t = t.getCause();
    }
    if (!rechained) {
      Throwable previous = this.first;
      while (true) {
        t = previous.getCause();
        if (t == null) {
          break;
        }
        previous = t;
      }
      // Appends second below the deepest cause; this throws IllegalStateException if that cause
      // was already initialised. A null first throws NullPointerException here.
      previous.initCause(this.second);
    }
  }

  public static final class Marker {
    public Marker(DefaultConstructorMarker marker) {
    }
  }
}
