package unnamed;

/** A screen that shows an error to the user (ImagePicker reports a failed pick through it). */
public interface DialogContract {
    void showError(Throwable error);
}
