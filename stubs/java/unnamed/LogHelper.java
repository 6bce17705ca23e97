// Stand-in for Firestore's Logger under the name HeadersLogger gives it: LogUtil.
package unnamed;

public class LogHelper extends LogUtil {
}
