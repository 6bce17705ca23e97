/*
 * Unsupported-operation exception whose message is "Missing " followed by the string form of the
 * missing VersionInfo, giving "Missing null" when it is null.
 */
package unnamed;

public final class MissingFieldException extends UnsupportedOperationException {
    public final VersionInfo missingField;

    public MissingFieldException(VersionInfo versionInfo) {
        this.missingField = versionInfo;
    }

    @Override
    public String getMessage() {
        String valueOf = String.valueOf(this.missingField);
        return valueOf.length() != 0 ? "Missing ".concat(valueOf) : "Missing ";
    }
}
