/*
 * Config parser that passes a service config map to the config parser held by the helper's adapter
 * and returns its result; the resolver factory argument is not kept.
 */
package unnamed;

import java.util.Map;

public class ServiceConfigPicker extends NameResolver.ConfigParser {

  public final NameResolver.Helper delegate;

  public ServiceConfigPicker(NameResolver.ResolverFactory resolverFactory,
      NameResolver.Helper delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  public NameResolver.ParseResult parseConfig(Map<String, ?> serviceConfig) {
    // Works only when delegate is a HelperAdapter; otherwise the cast throws ClassCastException.
    return ((NameResolver.ResolverFactory.HelperAdapter) delegate).val$a.configParser.parseConfig(serviceConfig);
  }
}
