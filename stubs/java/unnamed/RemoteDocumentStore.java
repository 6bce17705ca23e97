// Stand-in for Firestore's SQLite remote document cache as its row reader CursorConsumer hands it on:
// a row's blob is the stand-in's own encoding of a document, its key path in UTF-8.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class RemoteDocumentStore {
    public byte[] encode(Document document) {
        return document.key.path.getBytes(StandardCharsets.UTF_8);
    }

    public Document decode(byte[] blob) {
        return new Document(new TaskFilter(new String(blob, StandardCharsets.UTF_8)));
    }
}
