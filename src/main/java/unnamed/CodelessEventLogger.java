/*
 * Logs codeless analytics events for clicks. ViewClickListener and AdapterItemClickListener call
 * the view's earlier listener first, then pass their mapping and weakly held views to
 * logCodelessEvent. logCodelessEvent builds the parameters, turns _valueToSum into a double, marks
 * the event as codeless and logs it on Core's executor. At each step, a class tracked by
 * CrashReporter2 skips the work, and any throwable is reported instead of rethrown.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class CodelessEventLogger {

    /**
     * The parameters Bundle is built on the calling thread, and the executor task later logs that
     * same Bundle object.
     */
    public static void logCodelessEvent(final EventMapping mapping, final View rootView, final View hostView) {
        // Returns early while CrashReporter2 reports this class as tracked, so nothing is built or
        // logged.
        if (CrashReporter2.isTracked(CodelessEventLogger.class)) {
            return;
        }

        try {
            final String eventName = mapping.eventName;
            final Bundle parameters = ParameterBuilder.buildParameters(mapping, rootView, hostView);

            // Failures in this post-processing are reported and swallowed, so the event is still
            // queued with the parameters as they stand.
            if (!CrashReporter2.isTracked(CodelessEventLogger.class)) {
                try {
                    String valToSum = parameters.getString("_valueToSum");

                    // The string value is replaced by its parsed double under the same key.
                    if (valToSum != null) {
                        parameters.putDouble("_valueToSum",
                                ValueParser.parseValue(valToSum));
                    }

                    parameters.putString("_is_fb_codeless", "1");

                } catch (Throwable e) {
                    CrashReporter2.report(e, CodelessEventLogger.class);
                }
            }
            Core.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Tracking is checked on the Runnable itself because it runs later on the
                    // executor.
                    if (CrashReporter2.isTracked(this)) {
                        return;
                    }
                    try {
                        HashSet<LogCategory> loggingBehaviors = Core.logCategories;
                        // Diagnostics are initialized before Core's application context is used to
                        // create the logger.
                        Diagnostics.ensureInitialized();
                        EventLoggerWrapper.newLogger(Core.applicationContext).eventLogger.logEvent(eventName,
                                parameters);
                    } catch (Throwable e) {
                        CrashReporter2.report(e, this);
                    }
                }
            });

        } catch (Throwable e) {
            CrashReporter2.report(e, CodelessEventLogger.class);
        }
    }

    public static class AdapterItemClickListener implements AdapterView.OnItemClickListener {
        public WeakReference<View> hostView;
        public WeakReference<AdapterView> hostAdapterView;
        public EventMapping mapping;
        public AdapterView.OnItemClickListener originalListener;
        /**
         * Becomes true only when all three constructor arguments are non-null and the fields have
         * been filled.
         */
        public boolean isInitialized;

        public AdapterItemClickListener(EventMapping mapping, View hostView, AdapterView hostAdapterView) {
            this.isInitialized = false;

            if (mapping == null || hostView == null || hostAdapterView == null) {
                return;
            }

            // The adapter view's current listener is kept so onItemClick can forward every click
            // to it.
            this.originalListener = hostAdapterView.getOnItemClickListener();
            this.mapping = mapping;

            // Views are held weakly; once either is cleared, clicks still reach the earlier
            // listener but skip logging.
            this.hostAdapterView = new WeakReference<>(hostAdapterView);
            this.hostView = new WeakReference<>(hostView);
            isInitialized = true;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (this.originalListener != null) {
                this.originalListener.onItemClick(adapterView, view, position, l);
            }
            if (this.hostView.get() == null || this.hostAdapterView.get() == null) {
                return;
            }

            final EventMapping m = mapping;
            final View h = hostView.get();
            // logCodelessEvent receives the host view as its rootView argument and the adapter
            // view as its hostView argument.
            final View rootView = hostAdapterView.get();
            if (CrashReporter2.isTracked(CodelessEventLogger.class)) {
                return;
            }
            try {
                logCodelessEvent(m, h, rootView);
            } catch (Throwable e) {
                CrashReporter2.report(e, CodelessEventLogger.class);
            }
        }
    }

    public static class ViewClickListener implements View.OnClickListener {
        public WeakReference<View> rootView;
        public WeakReference<View> hostView;
        public EventMapping mapping;
        public View.OnClickListener originalListener;
        public boolean isInitialized;

        public ViewClickListener(EventMapping mapping, View rootView, View hostView) {
            this.isInitialized = false;

            if (mapping == null || rootView == null || hostView == null) {
                return;
            }

            // ViewHierarchy reads the host view's current click listener so onClick can call it
            // first.
            this.originalListener = ViewHierarchy.getExistingOnClickListener(hostView);
            this.mapping = mapping;

            this.hostView = new WeakReference<>(hostView);
            this.rootView = new WeakReference<>(rootView);
            isInitialized = true;
        }

        @Override
        public void onClick(View view) {
            if (CrashReporter2.isTracked(this)) {
                return;
            }
            try {
                // The earlier listener runs before any logging check, so the app's own click
                // handling happens even when logging is skipped.
                if (this.originalListener != null) {
                    originalListener.onClick(view);
                }
                if (rootView.get() == null || hostView.get() == null) {
                    return;
                }

                final EventMapping m = mapping;
                final View r = rootView.get();
                final View h = hostView.get();

                if (CrashReporter2.isTracked(CodelessEventLogger.class)) {
                    return;
                }
                try {
                    logCodelessEvent(m, r, h);
                }
                catch (Throwable e) {
                    CrashReporter2.report(e, CodelessEventLogger.class);
                }
            } catch (Throwable e) {
                CrashReporter2.report(e, this);
            }
        }
    }
}
