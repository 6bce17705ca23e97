// Stand-in for the paging library behind PagingHelpersKt (a copy of its helpers): only what that copy calls.
package unnamed;

/**
 * A paged list's item count and shown position, with the first and last index of its range.
 */
public final class PageInfoImpl implements PageInfo {
    public final int first;
    public final int last;
    public final int count;
    public final int position;

    public PageInfoImpl(int first, int last, int count, int position) {
        this.first = first;
        this.last = last;
        this.count = count;
        this.position = position;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getPosition() {
        return position;
    }
}
