/*
 * Runnable that debug-logs the received headers whose lower-cased names appear in
 * HeaderNames.LOGGED_HEADERS. Each log line is tagged with the class name and identity hash of the
 * listener's outer object.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class HeadersLogger implements Runnable {
	public final TransportStream.Listener streamListener;
	public final Headers headerBlock;

	public HeadersLogger(TransportStream.Listener streamListener, Headers headerBlock) {
		this.streamListener = streamListener;
		this.headerBlock = headerBlock;
	}

	@Override
	public void run() {
		TransportStream.Listener listener = this.streamListener;
		Headers headers = this.headerBlock;
		HashMap logged = new HashMap();
		Set<String> names;
		if (headers.isEmpty()) {
			names = Collections.emptySet();
		} else {
			// Names are gathered into a set first, so a name repeated in the block is looked up
			// once.
			HashSet nameSet = new HashSet(headers.count);

			for (int i = 0; i < headers.count; i++) {
				// The two-argument String constructor uses 0 as the high byte, so each name byte
				// maps straight to one char.
				nameSet.add(new String(headers.nameAt(i), 0));
			}

			names = Collections.unmodifiableSet(nameSet);
		}

		for (String name : names) {
			// Matching is case-insensitive because the name is lower-cased with a fixed locale,
			// but the original spelling is kept as the map key.
			if (HeaderNames.LOGGED_HEADERS.contains(name.toLowerCase(Locale.ENGLISH))) {
				logged.put(name, headers.get(Headers.Key.of(name, Headers.ASCII_MARSHALLER)));
			}
		}

		// If no header matched, nothing is logged.
		if (!logged.isEmpty()) {
			String tag = listener.outer.getClass().getSimpleName();
			int id = System.identityHashCode(listener.outer);
			Object[] args = new Object[]{ id, logged };
			// %x prints the identity hash in hex, so lines from the same stream object can be
			// matched up.
			LogUtil.log(LogUtil.Level.DEBUG, tag, "(%x) Stream received headers: %s", args);
		}

	}
}
