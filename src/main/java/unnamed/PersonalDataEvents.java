/*
 * Each instance holds a kind and, given the screen, returns that kind's event stream, so one class
 * serves as several stream pickers; the constants are the shared instances, one per kind with a
 * case below.
 */
package unnamed;

/**
 * Picks one of the personal data screen's streams for RegistrationViewModel's bindings.
 */
public final class PersonalDataEvents extends Lambda implements Function1<PersonalDataContract, SubscribableSource<?>> {
    public static final PersonalDataEvents NEXT = new PersonalDataEvents(0);
    public static final PersonalDataEvents RETRY = new PersonalDataEvents(1);
    public static final PersonalDataEvents BACK = new PersonalDataEvents(2);
    public static final PersonalDataEvents PAGES = new PersonalDataEvents(3);
    public static final PersonalDataEvents TEXT = new PersonalDataEvents(4);
    public static final PersonalDataEvents VEHICLE_TYPES = new PersonalDataEvents(6);
    public static final PersonalDataEvents CLEARS = new PersonalDataEvents(7);
    public final int kind;

    public PersonalDataEvents(int kind) {
        super(1);
        this.kind = kind;
    }

    public SubscribableSource<?> invoke(PersonalDataContract view) {
        switch (kind) {
            case 0:
                return view.getSendClicks();
            case 1:
                return view.getPhotoEvents();
            case 2:
                return view.getBackEvents();
            case 3:
                return view.getSelectionEvents();
            case 4:
                return view.getSendEvents();
            case 6:
                return view.getCellEvents();
            // The default covers kind 7 (CLEARS) and also any kind that has no case of its own,
            // such as 5, so all of these get the dismiss events.
            default:
                return view.getDismissEvents();
        }
    }
}
