package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Argument and state checks, and small collection and parsing helpers that the code shares.
 */
public class Preconditions {
    protected Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /**
     * The Data Matrix look-ahead test (C40Encoder): the encodation (0 ASCII, 1 C40, 2 Text, 3 X12,
     * 4 EDIFACT, 5 Base 256) that packs msg from startpos best, from the current one. ZXing's
     * encoder runs it and keeps it to its package, so it is reached there.
     */
    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        try {
            Method test = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
            test.setAccessible(true);
            return (Integer) test.invoke(null, msg, startpos, currentMode);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A character that the encodation can't take (X12Encoder): always throws. */
    public static void unexpectedChar(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkState(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw fail(format, args);
        }
    }

    public static AssertionError fail(String format, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(o(index, size, "index"));
        }
        return index;
    }

    /** The message of an index that lies outside 0..size-1. */
    public static String o(int index, int size, String name) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", name, index);
        }
        return String.format("%s (%s) must be less than size (%s)", name, index, size);
    }

    /** Size of the iterable when it is a collection, else the given default. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int capacity(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    /** A HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    @SafeVarargs
    public static <T> Set<T> toSet(T... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static <T> Set<T> toReadOnlySet(Collection<? extends T> items) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(items));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(items)));
    }

    public static <T> List<T> newGrowableList() {
        return new ArrayList<>();
    }

    public static <T> List<T> immutableCopy(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** Little-endian unsigned 16-bit value at offset. */
    public static int readUint16(byte[] buffer, int offset) {
        return (buffer[offset] & 0xff) | (buffer[offset + 1] & 0xff) << 8;
    }

    /** Little-endian unsigned 32-bit value at offset. */
    public static long readUint32(byte[] buffer, int offset) {
        return (readUint16(buffer, offset) | (long) readUint16(buffer, offset + 2) << 16) & 0xffffffffL;
    }

    /**
     * Closes the stream; an exception from close is added to the cause when there is one,
     * otherwise it is thrown.
     */
    public static void closeSafely(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause != null) {
                cause.addSuppressed(closeError);
            } else {
                throw closeError instanceof RuntimeException ? (RuntimeException) closeError
                        : new RuntimeException(closeError);
            }
        }
    }

    public static Double parseDoubleOrNull(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float parseFloatOrNull(String text) {
        try {
            return text == null ? null : Float.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float toFloatOrNull(String text) {
        return parseFloatOrNull(text);
    }

    /** Waits for the future, going on waiting through interrupts (and restoring the flag). */
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for a Play Core answer as Play Core waits for its tasks: an interrupt ends the wait. */
    public static <V> V getUninterruptibly(PendingResult<V> result)
            throws ExecutionException, InterruptedException {
        return result.get();
    }

    // region map helpers (GoogleMapHolder, FragmentServiceMapDelegate)

    /** The zoom the maps module accepts: 2 (the world) to 21 (buildings). */
    public static float toZoomLevel(float zoom) {
        return Math.max(2f, Math.min(21f, zoom));
    }

    /** Removes every marker and polyline of the map. */
    public static void clearMap(MapWrapper map) {
        try {
            map.remoteMap.clear();
        } catch (android.os.RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /** The smallest bounds holding all the points (at least one). */
    public static com.google.android.gms.maps.model.LatLngBounds toBounds(List<GeoPoint> points) {
        com.google.android.gms.maps.model.LatLngBounds.Builder builder = com.google.android.gms.maps.model.LatLngBounds.builder();
        for (GeoPoint point : points) {
            builder.include(new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude));
        }
        return builder.build();
    }

    /** Moves (or animates) the camera so that the bounds fit with the padding around them. */
    public static void moveToBounds(MapWrapper map, com.google.android.gms.maps.model.LatLngBounds bounds, int padding, boolean animate) {
        try {
            MapHandle update = MapsBootstrap.cameraUpdates().newLatLngBounds(bounds, padding);
            if (animate) {
                map.remoteMap.T0(update);
            } else {
                map.remoteMap.r1(update);
            }
        } catch (android.os.RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /** The point as the maps module takes it. */
    public static com.google.android.gms.maps.model.LatLng toLatLng(GeoPoint point) {
        return new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude);
    }

    /** The map was handed over (not null). */
    public static MapWrapper checkMap(MapWrapper map) {
        return checkNotNull(map, "null reference");
    }

    // endregion

    /** The corner treatment of a cornerFamily value: 1 cut, anything else rounded. */
    public static com.google.android.material.shape.CornerTreatment createCornerTreatment(int family) {
        return family == 1
                ? new com.google.android.material.shape.CutCornerTreatment()
                : new ArcShapeRenderer();
    }

    /** A new counter for call statistics (RequestStatistics), backed by the JDK's LongAdder. */
    public static Counter newCounter() {
        return new ReflectiveLongAdder();
    }

    /** A session bundle's key for one of its module's values: "status" of "maps" is "status:maps". */
    public static String keyFor(String key, String module) {
        return key + ":" + module;
    }

    /** Whether an asset-pack session's stored status and a reported one are the same. */
    public static boolean compareStatus(int stored, int reported) {
        return stored == reported;
    }
}
