/*
 * Byte-array helpers: a "-bin" suffix in the shared charset and a check that compares a suffix
 * against the tail of data.
 */
package unnamed;

import java.util.logging.Logger;

public final class ByteArrayUtil {

	public static final Logger LOGGER = Logger.getLogger(ByteArrayUtil.class.getName());

	public static final byte[] BIN_SUFFIX = "-bin".getBytes(CharsetConstants.CHARSET);

	public static boolean endsWith(byte[] data, byte[] suffix) {
		int startPos = data.length - suffix.length;
		// A suffix longer than the data can never match, and this also keeps startPos from going
		// negative.
		if(startPos < 0) {
			return false;
		}

		for(int i = startPos; i < data.length; i++) {
			if(data[i] != suffix[i - startPos]) {
				return false;
			}
		}

		return true;
	}

}
