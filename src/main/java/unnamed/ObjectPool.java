/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released instance, or
 * returns null when the pool is empty. release pushes an instance unless the pool is full, and
 * throws if that instance is already pooled.
 */
package unnamed;

public class ObjectPool<T> implements InstancePool<T> {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        // Capacity must be at least 1.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxSize];
    }

    @Override
    public T acquire() {
        int count = this.size;
        if (count > 0) {
            count--;
            Object obj = this.pool[count];
            // Clearing the slot removes the pool's reference to the object it hands out.
            this.pool[count] = null;
            this.size = count;
            return (T) obj;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        boolean inPool = false;
        // The duplicate check compares by identity, is linear in the pool size, and makes a double
        // release throw.
        for (int i = 0; i < this.size; i++) {
            if (this.pool[i] == instance) {
                inPool = true;
                break;
            }
        }
        if (inPool) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (this.size < this.pool.length) {
            this.pool[this.size] = instance;
            this.size++;
            return true;
        } else {
            // When the pool is full the instance is not kept and false is returned.
            return false;
        }
    }
}
