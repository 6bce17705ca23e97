/*
 * Immutable payload holding a mark, a list of integer descriptions and a comment, each written
 * under the key named in its JsonName annotation; none of the three is checked for null.
 */
package unnamed;

import java.util.List;

public final class MarkInfo {
    @JsonName("mark")
    private final Integer mark;
    @JsonName("descriptions")
    private final List<Integer> descriptions;
    @JsonName("comment")
    private final String comment;

    public MarkInfo(Integer mark, List<Integer> descriptions, String comment) {
        this.mark = mark;
        this.descriptions = descriptions;
        this.comment = comment;
    }
}
