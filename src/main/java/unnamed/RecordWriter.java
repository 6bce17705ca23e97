/*
 * Writes one record as three fields: the stackTrace text as field 1 and the column text as field
 * 2, both as UTF-8 bytes, and the timestamp as field 3.
 */
package unnamed;

public class RecordWriter implements CrashController.Writer {

  public final String name;
  public final String value;
  public final long created_at;

  @Override
  public void writeTo(ProtoWriter out) throws Exception {
    // Read only for its side effect of loading ProtoUtils.
    ByteKey defaultBytes = ProtoUtils.DEFAULT;
    out.writeBytes(1, ByteKey.fromUtf8(value));
    out.writeBytes(2, ByteKey.fromUtf8(name));
    out.writeLong(3, created_at);
  }

  public RecordWriter(CrashController crashController, String column, String stackTrace, long created_at) {
    this.name = column;
    this.value = stackTrace;
    this.created_at = created_at;
  }
}
