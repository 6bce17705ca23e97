/*
 * Callbacks for a stream: setup of its listener, buffer and envelope, message writes, requests,
 * and end or close.
 */
package unnamed;

public interface SubchannelCallbacks {
    
    void setListener(StreamListener listener);
    
    void onEnd();
    
    void request(int n);
    
    void close();
    
    void writeMessage(int n);
    
    void setStream(ByteReader writeableBuffer);
    
    void setEnvelope(Envelope millipoint);
}
