package unnamed;

/** settings/email/gettoken refused a new code yet (result code 12331): result is the seconds to wait. */
public final class CodeException extends RuntimeException {
    public final int result;

    public CodeException(int result) {
        super("A new code can be asked in " + result + " s");
        this.result = result;
    }
}
