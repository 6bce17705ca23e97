package unnamed;

import java.util.logging.Logger;

public final class ExecutionModes {

    /**
     * Key for indicating type of call on the call options.
     */
    public static final CallOptions.Key<ExecutionMode> executionModeType;

    static {
        Logger.getLogger(ExecutionModes.class.getName());
        executionModeType = CallOptions.Key.create("internal-stub-type");
    }

    /**
     * These values are stored in call options under executionModeType.
     */
    public enum ExecutionMode {
        BLOCKING,
        FUTURE,
        ASYNC
    }

}
