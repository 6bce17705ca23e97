package unnamed;

/** The title, message and button text of the dialog for a Play services problem. */
public final class ErrorDialogInfo {
    public final String title;
    public final String message;
    public final String button;

    public ErrorDialogInfo(String title, String message, String button) {
        this.title = title;
        this.message = message;
        this.button = button;
    }
}
