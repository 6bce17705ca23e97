/*
 * Mutable box holding one value that callers can read and replace.
 */
package unnamed;

public final class ValueHolder<T> {

	public T value;

	public ValueHolder(T value) {
		this.value = value;
	}

}
