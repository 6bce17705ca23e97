/*
 * A zero-argument callback bound to a NotificationTokenSync; its only effect is one boolean
 * preference write, after which it returns UnitValue.INSTANCE.
 */
package unnamed;

/**
 * Marks the notification token as synchronized in the preferences.
 */
public final class NotificationTokenSyncAction extends Lambda implements Function0<UnitValue> {

    public final NotificationTokenSync owner;

    public NotificationTokenSyncAction(NotificationTokenSync owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // The preferences object is looked up through owner.repository when the action runs, not
        // captured when it is built.
        TextUtils2.putBooleanPreference(this.owner.repository.preferences, "NOTIFICATION_TOKEN_SYNCHRONIZED", true);
        return UnitValue.INSTANCE;
    }
}
