/*
 * Read-only holder of the int stored under the reject_email key.
 */
package unnamed;

public final class UserSettings2 {
    @JsonName("reject_email")
    private int rejectEmail;

    public final int getRejectEmail() {
        return this.rejectEmail;
    }
}
