/*
 * An Executor that passes each submitted Runnable unchanged to RunnableInvoker.INSTANCE.invoke
 * instead of running it itself.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
   public DispatchExecutor(Function1 function) {
   }

   @Override
   public final void execute(Runnable runnable) {
      RunnableInvoker.INSTANCE.invoke(runnable);
   }
}
