package unnamed;

import java.util.Collection;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * A declaration container backed by a Java class (ClassReference gives its class). Its members
 * need Kotlin's reflection library, which the app doesn't have.
 */
public interface ClassContainer extends KDeclarationContainer {
    Class<?> getJClass();

    @Override
    default Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }
}
