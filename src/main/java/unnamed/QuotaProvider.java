package unnamed;

/**
 * The measurement quota flags (FlagFactory) that DefaultUnitProvider holds as its Balance. Their
 * readers give only the flags' names, so each key is the reader's name under "measurement.quota.",
 * and each default is 0 (no quota set).
 */
public final class QuotaProvider implements Balance {
    public static final FlagValue<Long> balance;
    public static final FlagValue<Long> current;
    public static final FlagValue<Long> value;
    public static final FlagValue<Long> amount;
    public static final FlagValue<Long> profile;
    public static final FlagValue<Long> sessions;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        balance = factory.createLong("measurement.quota.balance", 0L);
        current = factory.createLong("measurement.quota.current", 0L);
        value = factory.createLong("measurement.quota.value", 0L);
        amount = factory.createLong("measurement.quota.amount", 0L);
        profile = factory.createLong("measurement.quota.profile", 0L);
        sessions = factory.createLong("measurement.quota.sessions", 0L);
    }

    @Override
    public long getBalance() {
        return balance.get();
    }

    @Override
    public long getCurrent() {
        return current.get();
    }

    @Override
    public long readValue() {
        return value.get();
    }

    @Override
    public long getAmount() {
        return amount.get();
    }

    @Override
    public long getProfile() {
        return profile.get();
    }

    @Override
    public long getSessions() {
        return sessions.get();
    }
}
