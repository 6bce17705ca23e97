/*
 * Singleton constructor reference that turns a PermissionState into a new PermissionsChanged
 * action, a fresh action on every invoke.
 */
package unnamed;

public final class PermissionStateMapper extends FunctionReference implements Function1<PermissionState, ProxySettingsStore.Action.PermissionsChanged> {
   public static final PermissionStateMapper INSTANCE = new PermissionStateMapper();

   @Override
   public Object invoke(Object state) {
      // The argument must be a PermissionState; any other type fails the cast with
      // ClassCastException.
      return new ProxySettingsStore.Action.PermissionsChanged((PermissionState)state);
   }

   public PermissionStateMapper() {
      super(1, ProxySettingsStore.Action.PermissionsChanged.class, "<init>", "<init>(Lru/syrelio/utils/permissions/PermissionState;)V", 0);
   }
}
