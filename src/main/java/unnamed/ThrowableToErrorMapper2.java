/*
 * Turns a throwable into the settings action that reports a do-not-call change error.
 */
package unnamed;

public final class ThrowableToErrorMapper2 extends Lambda implements Function1<Throwable, SettingsViewModel.Action> {
     /**
      * Stateless, so one shared instance serves every call.
      */
     public static final ThrowableToErrorMapper2 INSTANCE = new ThrowableToErrorMapper2();

     @Override
     public Object invoke(Object error) {
          return new SettingsViewModel.Action.DoNotCallChangeError((Throwable) error);
     }

     public ThrowableToErrorMapper2() {
          super(1);
     }
}
