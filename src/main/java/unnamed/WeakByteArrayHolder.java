package unnamed;

import java.lang.ref.WeakReference;

/**
 * Similar to {@link ByteArrayHolder}, except with a {@link WeakReference} to a
 * constructed byte[], which is reconstructed on demand.
 */
public abstract class WeakByteArrayHolder extends ByteArrayHolder {
  /**
   * One shared reference with no referent, so the first getBytes call always computes.
   */
  public static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);

  /**
   * Held weakly, so callers of {@link #getBytes} may get a different byte[]
   * reconstruction if there is a gc cycle in between.
   */
  public WeakReference<byte[]> cachedBytes;

  public WeakByteArrayHolder(byte[] initialBytes) {
    super(initialBytes);
    cachedBytes = EMPTY;
  }

  /**
   * Thread safe lazy getter for the byte[].
   */
  @Override
  public final byte[] getBytes() {
    // Locking on this means at most one computeBytes call runs per holder at a time.
    synchronized (this) {
      byte[] byteArr = cachedBytes.get();
      if (null == byteArr) {
        byteArr = computeBytes();
        // Only a weak reference is kept. The returned array stays alive only while some caller
        // holds it.
        cachedBytes = new WeakReference<>(byteArr);
      }
      return byteArr;
    }
  }

  /**
   * Computes the value that will be returned by {@link #getBytes}. Called again
   * whenever the cached {@link WeakReference} has been cleared, always under the lock.
   */
  public abstract byte[] computeBytes();
}
