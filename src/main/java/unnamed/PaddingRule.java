/*
 * Enumerates padding rules, and isFitting decides from three flags whether a size fits under this
 * rule.
 */
package unnamed;

public enum PaddingRule {

    NORMAL,
    ALWAYS,
    NEVER,
    NOT_NEGATIVE,
    EXCEEDS_PAD;

    public boolean isFitting(boolean insetFrame, boolean isForbiddenSize, boolean isOversizeAsAllowed) {
        switch (this) {
            case ALWAYS:
            case EXCEEDS_PAD:
                return true;
            case NORMAL:
                // NORMAL rejects a size only when insetFrame and isForbiddenSize are both true.
                return !insetFrame || !isForbiddenSize;
            case NOT_NEGATIVE:
            case NEVER:
                return !isForbiddenSize && !isOversizeAsAllowed;
        }
        return false;
    }
}
