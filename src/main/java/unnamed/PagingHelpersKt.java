/*
 * Helpers over PageInfo: converting to a range and two checks on count against position.
 */
package unnamed;

public final class PagingHelpersKt {
    public static final IntRange toRange(PageInfo $this$toRange) {
        // Throws a ClassCastException for any PageInfo that is not a PageInfoImpl.
        PageInfoImpl pageInfo = (PageInfoImpl) $this$toRange;
        return new IntRange(pageInfo.first, pageInfo.last);
    }

    public static final boolean isPageable(PageInfo $this$isPageable) {
        // For example, count 3 and position 1 give true, while position 0 gives false.
        return $this$isPageable.getCount() > 2 && $this$isPageable.getPosition() > 0;
    }

    public static final boolean isOverflowing(PageInfo $this$isOverflowing) {
        // For example, count 5 and position 2 give 3 > 2, which is true.
        return $this$isOverflowing.getCount() - $this$isOverflowing.getPosition() > 2;
    }
}
