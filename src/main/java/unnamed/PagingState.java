/*
 * Immutable snapshot of a paged list: the loaded content, whether the first load or a further page
 * is loading, the error of each, and the last page received. Event.PageLoaded carries a newly
 * loaded page. Changes go through copy, which keeps from the old state each field whose bit is set
 * in the mask. equals and hashCode cover all six fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PagingState<T> {

    public final List<T> content;

    public final boolean loading;

    public final Throwable error;

    public final boolean pageLoading;

    public final Throwable pageError;

    public final PagedList<T> lastPage;

    /** What changes a paged list's state: PageLoaded carries a page that has loaded. */
    public abstract static class Event<T> {
        public static final class PageLoaded<T> extends Event<T> {
            public final PagedList<T> page;

            public PageLoaded(PagedList<T> page) {
                this.page = page;
            }
        }
    }

    public PagingState() {
        // Mask 63 sets every bit, so each field starts as null or false.
        this((List) null, false, (Throwable) null, false, (Throwable) null, (PagedList) null, 63);
    }

    public PagingState(List<? extends T> content, boolean loading, Throwable error, boolean pageLoading, Throwable pageError, PagedList<T> lastPage) {
        this.content = (List<T>) content;
        this.loading = loading;
        this.error = error;
        this.pageLoading = pageLoading;
        this.pageError = pageError;
        this.lastPage = lastPage;
    }

    /**
     * Missing content counts as 0 items.
     */
    public final int getContentSize() {
        List<T> list = this.content;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final boolean isLastPage() {
        PagedList<T> pagedList = this.lastPage;
        // Returns true when the held page has no more pages after it, or false when no page is held.
        if (pagedList != null) {
            return !pagedList.hasMore();
        }
        return false;
    }

    /**
     * Bits 1, 2, 8 and 32 replace content, loading, pageLoading and lastPage with null or false.
     * error and pageError are null here whatever is passed.
     */
    public PagingState(List list, boolean loading, Throwable error, boolean pageLoading, Throwable pageError, PagedList pagedList, int mask) {
        this((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? false : loading, null, (mask & 8) != 0 ? false : pageLoading, null, (mask & 32) != 0 ? null : pagedList);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PagingState)) {
                return false;
            }
            PagingState other = (PagingState) obj;
            if (!Intrinsics.areEqual(this.content, other.content) || this.loading != other.loading || !Intrinsics.areEqual(this.error, other.error) || this.pageLoading != other.pageLoading || !Intrinsics.areEqual(this.pageError, other.pageError) || !Intrinsics.areEqual(this.lastPage, other.lastPage)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<T> list = this.content;
        // Uses the 31-multiplier hash over the six fields in declaration order, with booleans as 1
        // or 0 and null fields as 0.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        int i = this.loading ? 1 : 0;
        int i2 = (hashCode + i) * 31;
        Throwable th = this.error;
        int hashCode2 = (i2 + (th != null ? th.hashCode() : 0)) * 31;
        int i3 = this.pageLoading ? 1 : 0;
        int i4 = (hashCode2 + i3) * 31;
        Throwable th2 = this.pageError;
        int hashCode3 = (i4 + (th2 != null ? th2.hashCode() : 0)) * 31;
        PagedList<T> pagedList = this.lastPage;
        return hashCode3 + (pagedList != null ? pagedList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PagingState(content=" + this.content + ", loading=" + this.loading + ", error=" + this.error + ", pageLoading=" + this.pageLoading + ", pageError=" + this.pageError + ", lastPage=" + this.lastPage + ")";
    }

    /**
     * Bit to field: 1 content, 2 loading, 4 error, 8 pageLoading, 16 pageError, 32 lastPage. A set
     * bit keeps the old value and a clear bit takes the argument. For example, mask 61 (every bit
     * but 2) keeps everything except loading, which comes from the argument.
     */
    public static PagingState copy(PagingState state, List list, boolean loading, Throwable error, boolean pageLoading, Throwable pageError, PagedList pagedList, int mask) {
        return new PagingState((mask & 1) != 0 ? state.content : list, (mask & 2) != 0 ? state.loading : loading, ((mask & 4) != 0 ? state.error : error), (mask & 8) != 0 ? state.pageLoading : pageLoading, ((mask & 16) != 0 ? state.pageError : pageError), (mask & 32) != 0 ? state.lastPage : pagedList);
    }
}
