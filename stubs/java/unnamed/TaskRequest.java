// Stand-in for a library's task request as its finish step reads it: the result, once there is
// one; only what the project's copies call.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRequest {
    public final AtomicReference<Object> result = new AtomicReference<>();
}
