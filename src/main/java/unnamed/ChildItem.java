package unnamed;

/**
 * An item that a ParentItem's stream gives.
 */
public class ChildItem {
}
