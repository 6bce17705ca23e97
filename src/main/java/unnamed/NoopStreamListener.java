/*
 * Shared client stream that ignores every call except appendHeaders, which adds the entry "noop"
 * to the given metadata. Writes, requests, cancels and settings changes have empty bodies, so
 * nothing is sent or read and no state changes.
 */
package unnamed;

import java.io.InputStream;

public class NoopStreamListener implements ClientStream {
    public static final NoopStreamListener instance;
    
    @Override 
    public void appendHeaders(Metadata metadata) {
        // An entry is added on every call, with no check for one already present.
        metadata.entries.add("noop");
    }
    
    @Override 
    public void setAuthority(String string) {
    
    }
    
    @Override 
    public void setDeadline(Deadline deadline) {
    
    }
    
    @Override 
    public void setCompressor(Compressor compressor) {
    
    }
    
    @Override 
    public void setFullStreamDecompression(boolean bl) {
    
    }
    
    @Override 
    public void cancel(Status3 status) {
    
    }
    
    @Override 
    public void halfClose() {
    
    }
    
    @Override 
    public void request(int numMessages) {
    
    }
    
    @Override 
    public void writeMessage(int length) {
    
    }
    
    @Override 
    public void flush() {
    
    }
    
    @Override 
    public void setDecompressorRegistry(DecompressorRegistry registry) {
    
    }
    
    @Override 
    public void writeHeaders(MessageFrame frame) {
    
    }
    
    @Override 
    public void writeStream(InputStream messageStream) {
    
    }
    
    @Override 
    public void onMessageSize(int id) {
    
    }
    
    
    static {
        instance = new NoopStreamListener();
    }
}
