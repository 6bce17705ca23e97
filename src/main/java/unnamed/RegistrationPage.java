/*
 * Immutable value describing one registration page by id, title and cell list. equals, hashCode
 * and toString use all three fields, and copy selects each field by a bit mask.
 */
package unnamed;

import java.util.List;

public final class RegistrationPage {
    public final int pageId;
    public final String title;
    public final List<Cell<?>> cells;

    public RegistrationPage(int pageId, String title, List<? extends Cell<?>> cells) {
        this.pageId = pageId;
        this.title = title;
        // The unchecked cast only widens the element type. The list is stored as given, so later
        // changes to it show through this page.
        this.cells = (List<Cell<?>>) cells;
    }

    /**
     * Bit 1 of flags keeps page.pageId, bit 2 keeps page.title and bit 4 keeps page.cells;
     * otherwise the pageId, title and cells arguments are used.
     */
    public static RegistrationPage copy(RegistrationPage page, int pageId, String title, List cells, int flags) {
        // For example, copy(p, 9, "New", list, 1) keeps p.pageId and takes "New" and list, while a
        // mask of 7 returns a page equal to p.
        int pageId1 = (flags & 1) != 0 ? page.pageId : pageId;
        String title1 = (flags & 2) != 0 ? page.title : title;
        List cells1 = (flags & 4) != 0 ? page.cells : cells;
        return new RegistrationPage(pageId1, title1, cells1);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegistrationPage) {
                RegistrationPage other = (RegistrationPage) o;
                if (pageId == other.pageId && Equality.areEqual(title, other.title) && Equality.areEqual(cells, other.cells)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are combined with the multiplier 31; for example, pageId 2 with a null title and
        // null cells gives (2*31+0)*31+0 = 1922.
        int hash = pageId * 31;
        String title = this.title;
        int hash1 = (hash + (title != null ? title.hashCode() : 0)) * 31;
        List cells = this.cells;
        return hash1 + (cells != null ? cells.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextUtils2.newBuilder("RegistrationPage(id=").append(pageId).append(", title=").append(title).append(", cells=").append(cells)
                .append(")").toString();
    }
}
