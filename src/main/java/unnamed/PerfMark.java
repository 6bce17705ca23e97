/*
 * Picks the trace implementation once, at class load. It looks up the PerfMark implementation
 * class by name and builds it reflectively with the root tag. If loading or construction fails, it
 * falls back to a plain TraceContext.
 */
package unnamed;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMark {

    public static TraceContext impl;

    static {

        TimedValue tag = TraceContext.ROOT;
        Throwable thrown = null;
        Level loggingPriority = Level.WARNING;
        TraceContext theImpl = null;

        Class implClass = null;
        try {
            implClass = Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
        } catch (ClassNotFoundException e) {
            thrown = e;
            // A missing implementation class is logged only at FINE, while any other failure keeps
            // the WARNING level.
            loggingPriority = Level.FINE;
        } catch (Throwable t) {
            thrown = t;
        }

        if (implClass != null) {
            try {
                theImpl = (TraceContext) implClass.asSubclass(TraceContext.class).getConstructor
                        (TimedValue.class).newInstance(tag);
            } catch (Throwable t) {
                thrown = t;
            }
        }

        if (theImpl != null) {
            impl = theImpl;
        } else {
            impl = new TraceContext(tag);
        }

        // The failure is logged only after impl has been set, so the class always finishes loading
        // with a usable impl.
        if (thrown != null) {
            Logger.getLogger(PerfMark.class.getName()).log(loggingPriority, "Error during PerfMark.<clinit>", thrown);
        }
    }

    public static ScopedTimeout getTracer() {
        Objects.requireNonNull(impl);
        return TraceContext.NOOP_TRACER;
    }
}
