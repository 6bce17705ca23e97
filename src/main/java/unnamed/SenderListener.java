package unnamed;

import com.yandex.metrica.rtm.client.DataSender;

/** The listener ReporterDataSender gives its DataSender. */
public class SenderListener implements DataSender.Listener {}
