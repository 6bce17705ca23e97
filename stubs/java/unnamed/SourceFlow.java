// Stand-in for the coroutine context that kotlinx-coroutines-rx's observable builder (RequestHandler)
// runs its block in: a Kotlin CoroutineContext.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface SourceFlow extends CoroutineContext {
}
