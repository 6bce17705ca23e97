/*
 * Constructing one creates a DataSender with a new SenderListener and a ReporterDescriptor built
 * from the string and flag arguments.
 */
package unnamed;

import com.yandex.metrica.ReporterConfig;
import com.yandex.metrica.rtm.client.DataSender;
import com.yandex.metrica.rtm.client.ReporterDescriptor;

public class ReporterDataSender implements ReporterSender {
    public ReporterDataSender(ReporterConfig reporterConfig, String str, boolean z) throws Throwable {
        new DataSender(new SenderListener(), new ReporterDescriptor(str, z));
    }
}
