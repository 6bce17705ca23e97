/*
 * Wraps a task failure with a status from Code. Both constructors go through the three-argument
 * one, which throws IllegalArgumentException for OK, so a built instance never carries OK. Code
 * numbers its constants from 0 to 16, and the static block indexes them in BY_VALUE so that
 * fromValue can turn a number back into a constant.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Failure of a database task, with its status code.
 */
public class TaskFailure extends Exception {
    public final Code code;

    public TaskFailure(String message, Code code) {
        this(message, code, null);
    }

    public TaskFailure(String message, Code code, Throwable cause) {
        super(message, cause);
        if (code == Code.OK) {
            throw new IllegalArgumentException("A failure cannot have the code OK");
        }
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    /** The status codes of remote calls, with their numbers. */
    public enum Code {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5),
        ALREADY_EXISTS(6), PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9), ABORTED(10),
        OUT_OF_RANGE(11), UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14), DATA_LOSS(15), UNAUTHENTICATED(16);

        public static final SparseArray<Code> BY_VALUE = new SparseArray<>();

        static {
            for (Code c : values()) {
                BY_VALUE.put(c.value, c);
            }
        }

        public final int value;

        Code(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static Code fromValue(int value) {
            // A number without a constant, such as 17 or -1, falls back to UNKNOWN.
            return BY_VALUE.get(value, UNKNOWN);
        }
    }
}
