/*
 * Singleton two-argument function that returns its first argument as an Action; the second is cast
 * to Void, so only null passes.
 */
package unnamed;

public final class ResultSelector extends Lambda implements Function2 {
   public static final ResultSelector INSTANCE = new ResultSelector();

   @Override
   public Object invoke(Object action, Object ignored) {
      Action result = (Action)action;
      Void unused = (Void)ignored;
      return result;
   }

   public ResultSelector() {
      super(2);
   }
}
