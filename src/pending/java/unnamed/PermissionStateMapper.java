package unnamed;

/**
 * Function reference to the PermissionsChanged constructor that wraps each PermissionState in that
 * message. INSTANCE is a shared stateless instance.
 */
public final class PermissionStateMapper extends FunctionReference implements Function1<PermissionState, PermissionsFeature.Message.PermissionsChanged> {
   public static final PermissionStateMapper INSTANCE = new PermissionStateMapper();

   @Override
   public Object invoke(Object state) {
      return new PermissionsFeature.Message.PermissionsChanged((PermissionState)state);
   }

   public PermissionStateMapper() {
      // Arity 1, the owner class, and the constructor's name and JVM signature describe the
      // referenced constructor.
      super(1, PermissionsFeature.Message.PermissionsChanged.class, "<init>", "<init>(Lru/syrelio/utils/permissions/PermissionState;)V", 0);
   }
}
