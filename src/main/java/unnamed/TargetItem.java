package unnamed;

/**
 * The item that IsTargetItemPredicate picks out of a list (it only tests for this type).
 */
public class TargetItem {
}
