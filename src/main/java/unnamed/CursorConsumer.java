/*
 * Filters query rows by decoded path length and passes each matching row's blob to a
 * DocumentDecodeTask that shares this consumer's store, callback and fetchers. Rows whose length
 * differs from expectedId are skipped without decoding.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Executor;

public final class CursorConsumer implements RowConsumer {
  public final RemoteDocumentStore store;
  public final int expectedId;
  public final BackgroundQueue executor;
  public final TaskQuery callback;
  public final AbstractSortedMap[] fetchers;

  public CursorConsumer(
      RemoteDocumentStore store,
      int expectedId,
      BackgroundQueue executor,
      TaskQuery callback,
      AbstractSortedMap[] fetchers) {
    this.store = store;
    this.expectedId = expectedId;
    this.executor = executor;
    this.callback = callback;
    this.fetchers = fetchers;
  }

  @Override
  public void accept(Object row) {
    Cursor cursor = (Cursor) row;
    // Column 0 holds the encoded path, and its decoded length alone decides whether the blob in
    // column 1 is read.
    int length = PathCodec.decodePath(cursor.getString(0)).length();
    if (length == this.expectedId) {
      byte[] blob = cursor.getBlob(1);
      // The last row is decoded on the calling thread
      Executor target;
      // Every matching row except the last is queued on the background executor, so decoding can
      // overlap with reading later rows.
      if (cursor.isLast()) {
        target = TaskExecutors.DIRECT;
      } else {
        target = this.executor;
      }

      target.execute(new DocumentDecodeTask(this.store, blob, this.callback, this.fetchers));
    }

  }
}
