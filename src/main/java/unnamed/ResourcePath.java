package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The path of a Firestore collection or document, segment by segment ("rooms", "rooms/abc",
 * "rooms/abc/messages"): collections have an odd number of segments, documents an even one.
 */
public final class ResourcePath {
    public final List<String> segments;

    public ResourcePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public int segmentCount() {
        return segments.size();
    }

    /** segmentCount under the name Firestore's SQLite copies (CursorConsumer) call. */
    public int length() {
        return segmentCount();
    }

    public String asString() {
        return String.join("/", segments);
    }
}
