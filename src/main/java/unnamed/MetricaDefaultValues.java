package unnamed;

import com.yandex.metrica.rtm.service.DefaultValuesProvider;

/**
 * Empty implementation of Metrica's DefaultValuesProvider, adding no members.
 */
public class MetricaDefaultValues implements DefaultValuesProvider {}
