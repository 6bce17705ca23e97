/*
 * Supplies ApiService objects from the module and context given at construction, pairing the
 * context with the module's HTTP client and the ServiceKey its container resolves.
 */
package unnamed;

import android.content.Context;

public final class ApiServiceProvider implements Provider {

  public final ServiceModule module;
  public final Context context;

  @Override
  public Object get() {
    // Each call builds a new ApiService; no instance is cached here.
    ServiceModule module = this.module;
    Context context = this.context;
    Object companion = ServiceModule.INSTANCE;
    return new ApiService(context, module.createClient(), module.container.resolve(ServiceKey.class));
  }

  public ApiServiceProvider(ServiceModule module, Context context) {
    this.module = module;
    this.context = context;
  }
}
