/*
 * An interface that combines BaseHandle with Cloneable and declares no members of its own.
 */
package unnamed;

public interface CloneableHandle extends BaseHandle, Cloneable {
}
