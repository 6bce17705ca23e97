package unnamed;

import java.net.URI;
import java.util.Map;

/**
 * gRPC's name resolver as the channel copies use it: the factory that turns a target URI into a
 * resolver, the arguments it gets, and the service-config parser the arguments carry.
 */
public abstract class NameResolver {

    /** What a factory gets with each target: the parser for the service config it resolves. */
    public static final class Args {
        public final ConfigParser configParser;

        public Args(ConfigParser configParser) {
            this.configParser = configParser;
        }
    }

    /** Makes a resolver for a target URI, or null when the target's scheme is not its own. */
    public abstract static class Factory {
        public abstract NameResolver newNameResolver(URI targetUri, Args args);

        public abstract String getDefaultScheme();
    }

    /** Receives what a resolver finds. */
    public static class Callback {
    }

    /** Parses a service config map into a ParseResult. */
    public abstract static class ConfigParser {
        public abstract ParseResult parseConfig(Map<String, ?> rawServiceConfig);
    }

    /** A parsed service config, or the error that parsing met. */
    public static class ParseResult {
        public final Object config;
        public final String error;

        public ParseResult(Object config, String error) {
            this.config = config;
            this.error = error;
        }

        /** A parsed config (ServiceConfig's default); parsing met no error. */
        public ParseResult(Object config) {
            this(config, null);
        }
    }

    /** A parsed config as the round-robin and pick-first provider copies name it. */
    public static final class ConfigResult extends ParseResult {
        public ConfigResult(Object config) {
            super(config);
        }
    }

    /** What a resolver made by a ResolverFactory is given instead of Args. */
    public abstract static class Helper {
    }

    /** A factory whose resolvers take a Helper; the Args a channel passes are wrapped in one. */
    public abstract static class ResolverFactory extends Factory {
        public abstract NameResolver newNameResolver(URI targetUri, Helper helper);

        @Override
        public NameResolver newNameResolver(URI targetUri, Args args) {
            return newNameResolver(targetUri, new HelperAdapter(args));
        }

        /** The Helper that hands on the wrapped Args. */
        public static final class HelperAdapter extends Helper {
            public final Args val$a;

            public HelperAdapter(Args args) {
                this.val$a = args;
            }
        }
    }
}
