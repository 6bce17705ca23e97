/*
 * Reads the first column of each cursor row as a byte array and joins all of them, in row order,
 * into one array.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class BlobConcatenator implements SQLiteEventStore.Mapper {
    public static final BlobConcatenator INSTANCE = new BlobConcatenator();

    @Override  // unnamed.SQLiteEventStore$Mapper
    public Object apply(Object input) {
        List blobList;
        Cursor cursor = (Cursor)input;
        Encoding encoding = SQLiteEventStore.encoding;
        ArrayList blobs = new ArrayList();
        int totalLength = 0;
        // The first pass collects every blob and sums the lengths so the result is sized once; an
        // empty cursor yields a zero-length array.
        while(cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
        }

        blobList = blobs;
        byte[] result = new byte[totalLength];
        int offset = 0;
        int index = 0;
        while(index < blobList.size()) {
            byte[] chunk = (byte[])blobList.get(index);
            // Each chunk lands at the running offset, e.g. chunks of 3 and 5 bytes fill positions
            // 0-2, then 3-7.
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
            ++index;
        }

        return result;
    }
}
