package unnamed;

/**
 * The wallet API's options, as the Google Pay callers build them: an options builder whose
 * environment they set (1 is production, 3 the test environment, the default), and the options
 * made from it, with which a PayClient is made.
 */
public final class WalletApi {
    private WalletApi() {
    }

    public static final class Options {
        public final int environment;

        /** The second argument is unused (callers pass null). */
        public Options(Builder builder, Object unused) {
            this.environment = builder.environment;
        }

        public static final class Builder {
            public int environment = 3;
        }
    }
}
