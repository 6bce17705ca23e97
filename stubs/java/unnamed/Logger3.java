// Stand-in for Firestore's Logger under the name NetworkReachabilityRunnable gives it: LogUtil.
package unnamed;

public class Logger3 extends LogUtil {
}
