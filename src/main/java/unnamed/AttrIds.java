/*
 * Holds a one-element int array that is exposed as a shared public constant.
 */
package unnamed;

public final class AttrIds {
    public static final int[] ATTRS = {2130903896};
}
