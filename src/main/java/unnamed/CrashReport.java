package unnamed;

/**
 * The model of a crash report (the Crashlytics copies' report types): a session with its app,
 * user, OS, device and events. The value classes (Session3, Event, LogValue, BinaryImage) extend
 * these and compare with any implementation through the getters.
 */
public abstract class CrashReport {

    public abstract static class Session {
        public abstract String getGenerator();

        public abstract String getIdentifier();

        public abstract long getStartedAt();

        /** Null while the session is open. */
        public abstract Long getEndedAt();

        public abstract boolean isCrashed();

        public abstract App getApp();

        public abstract User getUser();

        public abstract Os getOs();

        public abstract Device getDevice();

        public abstract ReadOnlyListWrapper<Event> getEvents();

        public abstract int getGeneratorType();

        public abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder setCrashed(boolean crashed);

            public abstract Session build();
        }

        public abstract static class App {
        }

        public abstract static class User {
        }

        public abstract static class Os {
        }

        public abstract static class Device {
        }

        public abstract static class Event {
            public abstract static class Log {
                public abstract String getContent();
            }

            public abstract static class Application {
                public abstract static class Execution {
                    /** A binary image loaded in the process: where it lies, how large, its name and uuid. */
                    public abstract static class Image {
                        public abstract long getBaseAddress();

                        public abstract long getSize();

                        public abstract String getName();

                        public abstract String getUuid();
                    }
                }
            }
        }

        /** An event of the session: when, of which type, with the app, device and log at that time. */
        public abstract static class SessionEvent {
            public abstract long getTimestamp();

            public abstract String getType();

            public abstract App getApp();

            public abstract Device getDevice();

            public abstract Log getLog();

            public abstract static class App {
            }

            public abstract static class Device {
            }

            public abstract static class Log {
                public abstract String getContent();
            }
        }
    }
}
