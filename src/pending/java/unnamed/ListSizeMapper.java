package unnamed;

import java.util.ArrayList;

/**
 * Maps a snapshot to an element count; the value from b() must be an ArrayList, or the cast
 * throws.
 */
public final class ListSizeMapper extends Lambda implements Function1<c33, Integer> {
    public static final ListSizeMapper INSTANCE = new ListSizeMapper();

    @Override
    public Integer invoke(c33 snapshot) {
        return Integer.valueOf(((ArrayList) snapshot.b()).size());
    }

    public ListSizeMapper() {
        super(1);
    }
}
