/*
 * Value object for the text content of a crash log event. It equals any log event whose getContent
 * returns equal text, hashes as the content's hash XOR 1000003, and prints as Log{content=...}.
 */
package unnamed;

public final class LogValue extends CrashReport.Session.Event.Log {
    public final String content;
    
    /**
     * content must be non-null, since equals and hashCode call methods on it.
     */
    public LogValue(String content2, kotlin.jvm.internal.DefaultConstructorMarker factory) { super();
        content = content2;
    }
    
    @java.lang.Override 
    public String getContent() {
        return content;
    }
    
    @java.lang.Override 
    public boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashReport.Session.Event.Log) {
            CrashReport.Session.Event.Log that = (CrashReport.Session.Event.Log) o;
            return (content.equals(that.getContent()));
        }
        return false;
    }
    
    @java.lang.Override 
    public int hashCode() {
        return ((content.hashCode() ^ 1000003));
    }
    
    @java.lang.Override 
    public java.lang.String toString() {
        return TextUtils2.appendTwo(TextUtils2.newBuilder("Log{content="), content, "}");
    }
}
