/*
 * Abstract holder for shared services, which are left unset here. Its nested Builder gathers the
 * context, configuration, database info, options, user id, callback timeout and a completion
 * handler into final fields.
 */
package unnamed;

import android.content.Context;

public abstract class ServiceContainer {
    public EventStore eventStore;
    public TaskQueue taskQueue;
    public Persistence container;
    public Scheduler scheduler;
    public Storage storage;
    public Logger logger;
    public Configuration config;

    public static class Builder {

        public final Context context;

        public final ConfigHolder configuration;

        public final DatabaseInfo databaseInfo;

        public final Options options;

        public final UserId userId;

        /**
         * Holds the constructor's startupCompletion argument.
         */
        public final Handler handler;

        public final int callbackTimeoutMs;

        /**
         * Parameter order differs from field order: the timeout comes before the handler, so
         * callers must pass them in this sequence.
         */
        public Builder(
                Context context,
                ConfigHolder configuration,
                DatabaseInfo databaseInfo,
                Options options,
                UserId userId,
                int callbackTimeoutMs,
                Handler startupCompletion) {
            this.context = context;
            this.configuration = configuration;
            this.databaseInfo = databaseInfo;
            this.options = options;
            this.userId = userId;
            handler = startupCompletion;
            this.callbackTimeoutMs = callbackTimeoutMs;
        }
    }
}
