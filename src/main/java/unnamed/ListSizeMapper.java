package unnamed;

import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Maps a snapshot to an element count; the value from getDocuments() must be an ArrayList, or the cast
 * throws.
 */
public final class ListSizeMapper extends Lambda implements Function1<QuerySnapshot, Integer> {
    public static final ListSizeMapper INSTANCE = new ListSizeMapper();

    public Integer invoke(QuerySnapshot snapshot) {
        return Integer.valueOf(((ArrayList) snapshot.getDocuments()).size());
    }

    public ListSizeMapper() {
        super(1);
    }
}
