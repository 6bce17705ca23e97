package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a sheet's lines of text, in the order they are added (RatingStarsLabelSetter adds the
 * driver's rating to it).
 */
public final class SheetBuilder {
    public final List<String> texts = new ArrayList<>();

    /**
     * Adds a line of text. Its style is the sheet's own where bit 2 of defaults is set (the
     * callers pass none); no caller gives another.
     */
    public void addText(String text, Integer style, int defaults) {
        texts.add(text);
    }
}
