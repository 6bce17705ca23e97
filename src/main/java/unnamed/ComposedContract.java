/*
 * Combines the Named and Described contracts into one interface with no members of its own.
 */
package unnamed;

public interface ComposedContract extends Named, Described {}
