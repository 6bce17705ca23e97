/*
 * Weak reference to a Throwable whose hash is fixed at creation from the referent's identity hash,
 * so it stays usable as a key after the referent is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> 
{
	public final int identityHash;
	
	public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> referenceQueue) 
	{
		super(referent, referenceQueue);
		if (null == referent)
			throw new NullPointerException("The referent cannot be null");
		// Cached now because get() returns null once the referent is cleared.
		identityHash = System.identityHashCode(referent);
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		if (null == obj || obj.getClass() != ThrowableWeakReference.class){
			return false;
		}
		else if (this == obj)
			return true;
		// Needs the same identity hash and the same current referent; two cleared references with
		// equal hashes compare equal because both get() calls return null.
		return null != obj && this.identityHash == ((ThrowableWeakReference)obj).identityHash && this.get() == ((ThrowableWeakReference)obj).get();
	}
	
	@Override
	public final int hashCode()
	{
		return identityHash;
	}
	
}
