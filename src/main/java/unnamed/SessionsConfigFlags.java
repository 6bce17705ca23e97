/*
 * Reads measurement session flags from the Google Play services flag store, each defaulting to
 * true.
 */
package unnamed;

public final class SessionsConfigFlags implements MeasurementSessionFlags {

    public static final FlagValue<Boolean> checkOnResetFlag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));

        // Only this flag is kept in a field; the other two are created on the same factory.
        checkOnResetFlag = factory.createBoolean("measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.createBoolean("measurement.client.sessions.check_on_startup", true);
        factory.createBoolean("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean b() {
        // Reads the flag's value on every call.
        return checkOnResetFlag.get().booleanValue();
    }

    @Override
    public final boolean a() {
        // Returns true whatever the flags hold.
        return true;
    }
}
