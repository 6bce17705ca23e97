package unnamed;

/**
 * The model of a crash report (the Crashlytics copies' report types): a session with its app,
 * user, OS, device and events. The value classes (Session3, Event, LogValue, BinaryImage) extend
 * these and compare with any implementation through the getters.
 * An instance is the crash shield's report (CrashReporter2): a caught failure, saved as a JSON
 * file among JsonFiles.
 */
public class CrashReport {

    /** What a saved report is about. */
    public enum Kind {
        CrashShield
    }

    private final Kind kind;
    private final long timestamp;
    private final String reason;
    private final String callstack;

    public CrashReport(Throwable thrown, Kind kind, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.kind = kind;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.reason = String.valueOf(thrown);
        java.io.StringWriter trace = new java.io.StringWriter();
        thrown.printStackTrace(new java.io.PrintWriter(trace));
        this.callstack = trace.toString();
    }

    /** Writes the report as crash_shield_<seconds>.json; without an app context nothing is written. */
    public void save() {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", kind.name());
            json.put("timestamp", timestamp);
            json.put("reason", reason);
            json.put("callstack", callstack);
            JsonFiles.writeFile("crash_shield_" + timestamp + ".json", json.toString());
        } catch (org.json.JSONException ignored) {
            // the values are plain strings and numbers
        }
    }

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

                    /** A thread of the execution: its name, importance and stack frames (ThreadModel). */
                    public abstract static class Thread {
                        public abstract String getName();

                        public abstract int getImportance();

                        public abstract ReadOnlyListWrapper<Frame> getFrames();

                        /** One stack frame of a thread; ThreadModel compares frames as a list only. */
                        public abstract static class Frame {
                        }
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
