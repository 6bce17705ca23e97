package unnamed;

// Stand-in for the measurement flag group behind CachedValue: its one flag through FlagFactory.
// Its reader gives only the flag's name, so the key is made from it, under "measurement.", and the
// default is off.
public final class CachedValueImpl implements CachedValue {
    public static final FlagValue<Boolean> info =
            new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"))
                    .createBoolean("measurement.arrival.info", false);

    @Override
    public boolean getInfo() {
        return info.get();
    }
}
