package unnamed;

import android.net.Uri;

/**
 * Defines the measurement flags of one phenotype Uri (FlagUriBuilder), each with its name and
 * default. The copies call its boolean and long definitions by several names.
 */
public final class FlagFactory {
    public final Uri uri;

    public FlagFactory(Uri uri) {
        this.uri = uri;
    }

    public FlagValue<Long> define(String name, long defaultValue) {
        return new FlagValue<>(uri, name, defaultValue);
    }

    public FlagValue<Long> createLong(String name, long defaultValue) {
        return define(name, defaultValue);
    }

    public FlagValue<Boolean> createBoolean(String name, boolean defaultValue) {
        return new FlagValue<>(uri, name, defaultValue);
    }

    public FlagValue<String> createString(String name, String defaultValue) {
        return new FlagValue<>(uri, name, defaultValue);
    }

    public FlagValue<Boolean> createFlag(String name, boolean defaultValue) {
        return createBoolean(name, defaultValue);
    }
}
