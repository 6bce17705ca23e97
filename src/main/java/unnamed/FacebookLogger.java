/*
 * Builds loggers whose tag carries a fixed prefix, and keeps one static map, shared by all
 * instances, from access tokens to their replacement text.
 */
package unnamed;

import java.util.HashMap;

public class FacebookLogger {

	public static final HashMap<String, String> redactedTokens = new HashMap<>();
	public final LogCategory settings;
	public final String logTag;
	public StringBuilder logBuffer;

	public FacebookLogger(final LogCategory settings, final String loggerTag) {
		Diagnostics.notNull(loggerTag, "tag");
		this.settings = settings;
		// For loggerTag "Request" the tag becomes "FacebookSDK.Request".
		this.logTag = "FacebookSDK." + loggerTag;
		this.logBuffer = new StringBuilder();
	}

	public static synchronized void redactAccessToken(String accessToken) {
		// The empty block only waits until no other thread holds Core.lock before the token is
		// recorded.
		synchronized (Core.lock) {
		}
		synchronized (FacebookLogger.class) {
			FacebookLogger.redactedTokens.put(accessToken, "ACCESS_TOKEN_REMOVED");
		}
	}

}
