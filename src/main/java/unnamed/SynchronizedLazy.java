/*
 * Lazy value that runs its initializer at most once and then caches the result. getValue uses a
 * lock-free fast path once a value is set, and computes it under a lock otherwise. The lock is the
 * instance itself.
 */
package unnamed;
import kotlin.Lazy;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

   public Function0<? extends T> initializer;
   /**
    * Holds UNINITIALIZED_VALUE.INSTANCE until the first successful computation; it is volatile, so
    * the fast path sees a value set on another thread.
    */
   public volatile Object cachedValue;
   public final Object lock;

   public SynchronizedLazy(Function0 initializer, Object lockObject, int defaults) {
      int lockDefaultBit = defaults & 2;
      this.initializer = initializer;
      this.cachedValue = UNINITIALIZED_VALUE.INSTANCE;
      this.lock = this;
   }

   /**
    * Serialization writes an InitializedLazyImpl holding the value, and calling getValue here
    * forces the computation if it has not run yet.
    */
   private final Object writeReplace() {
      return new InitializedLazyImpl<>(this.getValue());
   }

   @Override
   public T getValue() {
      Object value = this.cachedValue;
      UNINITIALIZED_VALUE unset = UNINITIALIZED_VALUE.INSTANCE;
      if (value != unset) {
         return (T) value;
      }

      // Checked again under the lock so the initializer runs only once.
      Object result;
      synchronized (this.lock) {
         result = this.cachedValue;
         if (result == unset) {
            // If the initializer throws, cachedValue stays unset and initializer is kept, so the
            // next call tries again.
            result = this.initializer.invoke();
            this.cachedValue = result;
            // Dropped after success, so the value does not keep the initializer and what it
            // captured reachable.
            this.initializer = null;
         }
      }

      return (T) result;
   }

   @Override
   public boolean isInitialized() {
      return this.cachedValue != UNINITIALIZED_VALUE.INSTANCE;
   }

   @Override
   public String toString() {
      boolean initialized;
      // getValue is only called once a value exists, so toString never triggers the computation.
      if (this.cachedValue != UNINITIALIZED_VALUE.INSTANCE) {
         initialized = true;
      } else {
         initialized = false;
      }

      String text;
      if (initialized) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
