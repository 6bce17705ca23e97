package unnamed;

/**
 * Base of the app's property references: Kotlin's PropertyReference1 (get reads the property of
 * the receiver), also usable as the app's Function1 through PropertyMapper.
 */
public abstract class PropertyReference extends kotlin.jvm.internal.PropertyReference1 implements PropertyMapper {
    public PropertyReference(Class owner, String name, String signature, int flags) {
        super(NO_RECEIVER, owner, name, signature, flags);
    }
}
