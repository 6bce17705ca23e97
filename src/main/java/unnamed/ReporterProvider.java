package unnamed;

import android.content.Context;

import com.yandex.metrica.IReporter;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.rtm.service.EventToReporterProxy;

/**
 * Gives MetricaReporterWrapper's proxy the served AppMetrica reporter for an API key.
 */
public class ReporterProvider implements EventToReporterProxy.ReporterSource {
    @Override
    public IReporter getReporter(Context context, String apiKey) {
        return YandexMetrica.getReporter(context, apiKey);
    }
}
