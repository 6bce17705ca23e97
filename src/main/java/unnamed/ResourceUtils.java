package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Looks up the app's resources by name. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The id of the named resource of the given type in the app's package, or 0 if none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The app's identity for hashing: its package name. */
    public static String getAppContext(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    /** Hex of the SHA-1 digest of the given parts that are not null, joined; null if all are. */
    public static String computeHash(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                joined.append(part);
            }
        }
        return joined.length() > 0 ? hexOf(joined.toString()) : null;
    }

    /** Lower-case hex of the bytes, two digits each. */
    public static String hexOfBytes(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }

    /** Hex of the SHA-1 digest of the text, 40 digits. */
    public static String hexOf(String text) {
        try {
            return hexOfBytes(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
