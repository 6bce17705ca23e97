/*
 * Unbinds the owner's service from its Android context, then clears the owner's bound flag,
 * connection and serviceConnection.
 */
package unnamed;

public final class ServiceUnbindAction extends BaseAction {
  public final ServiceBinding owner;

  @Override
  public final void unbindFromService() {
    // Because connection is cleared at the end, this check makes later calls no-ops.
    if (this.owner.connection != null) {
      this.owner.logger.log(4, "Unbind from service.", new Object[0]);
      ServiceBinding binding = this.owner;
      binding.context.unbindService(binding.serviceConnection);
      this.owner.bound = false;
      binding = this.owner;
      binding.connection = null;
      binding.serviceConnection = null;
    }

  }

  public ServiceUnbindAction(ServiceBinding owner) {
    this.owner = owner;
  }
}
