package unnamed;

/**
 * The email screen (ProfileEmailFragment) as EmailViewModel binds it: the toolbar's back, the
 * typed email, the add/change and delete buttons; it draws the states and shows the errors of a
 * failed save or delete.
 */
public interface AddEmailView extends StateView<Object> {
    SubscribableSource<UnitValue> toolbarClicks();

    SubscribableSource<CharSequence> emailTextChanges();

    SubscribableSource<UnitValue> actionClicks();

    SubscribableSource<UnitValue> deleteClicks();

    void showError(Throwable throwable);
}
