/*
 * Stand-in for Crashlytics' report model (CrashlyticsReport) with its nested classes under their
 * shrunk names (d its session, d_2 an event, a the event's application, b its execution, b_2 an
 * exception of it, d_3 a thread and a_2 a stack frame), as far as CrashException reaches it.
 */
package unnamed;

public abstract class CrashReportModel {
    public abstract static class d {
        public abstract static class d_2 {
            public abstract static class a {
                public abstract static class b {
                    /** An exception: its cause, frames, overflow count, reason and type. */
                    public abstract static class b_2 {
                        public abstract b_2 a();

                        public abstract CrashReportList<d_3.a_2> b();

                        public abstract int c();

                        public abstract String d();

                        public abstract String e();
                    }

                    public abstract static class d_3 {
                        /** A stack frame. */
                        public abstract static class a_2 {
                        }
                    }
                }
            }
        }
    }
}
