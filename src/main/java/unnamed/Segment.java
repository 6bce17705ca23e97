/*
 * Node of a circular doubly linked list of byte buffers, where the readable bytes lie in data
 * between pos and limit. Only an owner segment accepts writes, and a shared one is never
 * compacted.
 */
package unnamed;

public final class Segment {
  public final byte[] data;
  public int pos;
  public int limit;
  public boolean shared;
  public boolean owner;
  public Segment next;
  public Segment prev;

  public Segment() {
    // The 8192-byte capacity matches the bound that writeTo checks.
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }

  public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  public final Segment pop() {
    Segment segment = this.next;
    // A lone segment links to itself, so popping it returns null rather than itself.
    if (segment == this)
      segment = null;
    this.prev.next = this.next;
    this.next.prev = this.prev;
    this.next = null;
    this.prev = null;
    return segment;
  }

  public final Segment insertAfter(Segment segment) {
    segment.prev = this;
    segment.next = this.next;
    this.next.prev = segment;
    this.next = segment;
    return segment;
  }

  public final Segment share() {
    this.shared = true;
    // The copy uses the same array and range but is not an owner, so it cannot be written into.
    return new Segment(this.data, this.pos, this.limit, true, false);
  }

  public final void writeTo(Segment sink, int byteCount) {
    if (!sink.owner)
      throw new IllegalStateException("only owner can write".toString());
    // Example: pos 100, limit 8100, byteCount 150 overflows (8250), but only 8150 bytes result, so
    // the live bytes shift to 0..8000 and the write fits.
    if (sink.limit + byteCount > 8192) {
      if (sink.shared)
        throw new IllegalArgumentException();
      if (sink.limit + byteCount - sink.pos > 8192)
        throw new IllegalArgumentException();
      // compact the sink's bytes to the start of its buffer
      kotlin.collections.ArraysKt.copyInto(sink.data, sink.data, 0, sink.pos, sink.limit);
      sink.limit -= sink.pos;
      sink.pos = 0;
    }
    // The length expression reduces to byteCount.
    System.arraycopy(this.data, this.pos, sink.data, sink.limit, this.pos + byteCount - this.pos);
    sink.limit += byteCount;
    this.pos += byteCount;
  }
}
