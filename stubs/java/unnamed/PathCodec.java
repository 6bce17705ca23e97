// Stand-in for Firestore's EncodedPath as CursorConsumer decodes its rows' paths: each segment ends
// with the chars 0x01 0x01; within a segment 0x01 0x10 stands for 0x00 and 0x01 0x11 for 0x01.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PathCodec {
    private PathCodec() {
    }

    public static ResourcePath decodePath(String encoded) {
        List<String> segments = new ArrayList<>();
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i + 1 < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c != '\u0001') {
                segment.append(c);
                continue;
            }
            char next = encoded.charAt(++i);
            if (next == '\u0001') {
                segments.add(segment.toString());
                segment.setLength(0);
            } else if (next == '\u0010') {
                segment.append('\u0000');
            } else if (next == '\u0011') {
                segment.append('\u0001');
            } else {
                throw new IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"");
            }
        }
        return new ResourcePath(segments);
    }
}
