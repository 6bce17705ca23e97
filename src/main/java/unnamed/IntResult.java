package unnamed;

/** An answer's data {"result": n} (settings/email/gettoken: the seconds until a new code may be asked). */
public final class IntResult {
    @JsonName("result")
    private int result;

    public int getResult() {
        return result;
    }
}
