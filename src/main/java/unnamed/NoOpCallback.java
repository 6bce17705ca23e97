/*
 * Shared single instance of an AbstractOptions implementation that declares no members.
 */
package unnamed;

public final class NoOpCallback implements AbstractSortedMap.Factory.AbstractOptions {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
