/*
 * Write target for single bytes or byte ranges, with flushing and counts of readable and remaining
 * bytes.
 */
package unnamed;

public interface ByteSink {
    
    void flush();
    
    int readableBytes();
    
    void writeByte(byte b);
    
    void writeBytes(byte[] source, int offset, int length);
    
    int remaining();
}
