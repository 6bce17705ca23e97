/*
 * Exposes one boolean flag from the measurement flag namespace. The static block registers two
 * flags with their defaults, and isEnabled reads the one kept in deleteFlag, whose default is
 * true.
 */
package unnamed;

public final class AndroidIdDeleteFeature implements AndroidIdFlags {
    public static final FlagValue<Boolean> deleteFlag;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        deleteFlag = flagFactory.createFlag("measurement.androidId.delete_feature", true);
        flagFactory.createFlag("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isEnabled() {
        return deleteFlag.get().booleanValue();
    }
}
