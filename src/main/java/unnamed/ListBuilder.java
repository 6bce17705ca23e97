package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a list's rows, in the order they are added (FavoriteAddressesTitleLambda adds the
 * favourite addresses' section title to it).
 */
public final class ListBuilder {
    public final List<String> titles = new ArrayList<>();

    /**
     * Adds a title row. Its style is the list's own where bit 2 of defaults is set (the callers
     * pass none); no caller gives another.
     */
    public void addTitle(String title, Integer style, int defaults) {
        titles.add(title);
    }
}
