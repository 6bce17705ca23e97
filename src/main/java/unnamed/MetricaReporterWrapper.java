/*
 * Forwards event bundles to a reporter proxy built with the given context and executor, and
 * swallows anything the proxy throws.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.yandex.metrica.ReporterConfig;

import com.yandex.metrica.rtm.service.EventToReporterProxy;

import java.util.concurrent.Executor;

public class MetricaReporterWrapper implements BundleReporter {
    public final EventToReporterProxy reporter;

    public MetricaReporterWrapper(ReporterConfig params, Context context, Executor executor, ReporterOptions callback) {
        this.reporter = new EventToReporterProxy(new ReporterProvider(), context, executor, new MetricaDefaultValues());
    }

    @Override
    public void reportData(Bundle data) {
        // Catching Throwable means no failure in reporting, error or exception, reaches the
        // caller.
        try {
            reporter.reportData(data);
        } catch (Throwable ignored) {
            // ignore
        }
    }
}
