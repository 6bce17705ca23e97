/*
 * Groups static helpers: safe-parcel field readers and writers, most passed straight to
 * SafeParcelReader or SafeParcelWriter under several names, object headers whose size is filled in
 * on close, status, task and memoizer shortcuts, a bitmap marker handle, SDK checks, and protobuf
 * wire-format decoding over byte arrays. OPEN is the only shared state: beginObjectHeader records
 * a written object's start and finishObjectHeader, given that same start, removes it and writes
 * the size, so each begin needs a finish with its returned position. The protobuf helpers hand
 * results through a DecodeState (varints in tag, bytes in value) and return the position after
 * what they read.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reads and writes the field-tagged parcel layout of the Play services parcelables (a header int
 * holding the field id in its low half and the size in its high half, or 0xffff and a size int).
 * Object headers opened for writing are remembered per parcel, so the finishing calls close a
 * written object and only check the end of an object being read.
 */
public final class ParcelReader {
    /**
     * For each parcel, a stack of data positions just after each open size placeholder. Weak keys
     * let a dropped parcel's entry go. Every access holds this map's lock, since WeakHashMap is
     * not thread-safe.
     */
    private static final Map<Parcel, Deque<Integer>> OPEN = new WeakHashMap<>();

    private ParcelReader() {
    }

    /**
     * The exception a failed Play services status stands for (ApiExceptionUtil.fromStatus): one
     * that can start the status's resolution when it has one, else a plain status exception.
     */
    public static Exception exceptionFromStatus(com.google.android.gms.common.api.Status status) {
        return status.hasResolution() ? new StatusResolutionException(status) : new StatusException3(status);
    }

    /** The flag holders' memoizing Supplier under the names they call here (ProviderMemoizer). */
    /** A task already finished with the result (ParcelUtils.forResult). */
    public static <T> com.google.android.gms.tasks.Task<T> forResult(T result) {
        return ParcelUtils.forResult(result);
    }

    /**
     * memoize and wrap both hand the delegate to ProviderMemoizer.memoize, so they give the same
     * kind of supplier.
     */
    public static <T> ValueSupplier<T> memoize(Supplier<T> delegate) {
        return ProviderMemoizer.memoize(delegate);
    }

    public static <T> ValueSupplier<T> wrap(Supplier<T> delegate) {
        return ProviderMemoizer.memoize(delegate);
    }

    // ---- writing ----

    public static int beginObjectHeader(Parcel parcel, int id) {
        // The high half set to 0xffff marks that the size follows as its own int; the 0 after it
        // holds that place until closeWritten fills it.
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        // start is the offset of the object's first byte, right after the placeholder, and callers
        // must pass it back to a finish call.
        int start = parcel.dataPosition();
        synchronized (OPEN) {
            // Pushing keeps nested objects in order, with an inner begin on top of its outer one.
            OPEN.computeIfAbsent(parcel, p -> new ArrayDeque<>()).push(start);
        }
        return start;
    }

    public static int beginHeader(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    /** Reading form: validates the object header and returns the object's end offset. */
    public static int beginObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    private static boolean closeWritten(Parcel parcel, int position) {
        synchronized (OPEN) {
            Deque<Integer> open = OPEN.get(parcel);
            // Deque.remove matches the position by value. A position this parcel never opened for
            // writing returns false, and the caller then treats it as a read end.
            if (open == null || !open.remove(position)) {
                return false;
            }
            // The entry goes once its last open object closes, so OPEN holds only parcels in the
            // middle of a write.
            if (open.isEmpty()) {
                OPEN.remove(parcel);
            }
        }
        int end = parcel.dataPosition();
        // position - 4 is the placeholder int, and the size counts the bytes after it. Example: a
        // begin at 100 and a close at 140 write 40 into bytes 96 to 99, then return to 140 so
        // later writes follow the object.
        parcel.setDataPosition(position - 4);
        parcel.writeInt(end - position);
        parcel.setDataPosition(end);
        return true;
    }

    /** Closes an object opened by beginObjectHeader, or checks the end of one being read. */
    public static void finishObjectHeader(Parcel parcel, int position) {
        // Not a written object, so the position is taken as a read end offset and SafeParcelReader
        // checks that the parcel reached it.
        if (!closeWritten(parcel, position)) {
            SafeParcelReader.ensureAtEnd(parcel, position);
        }
    }

    /**
     * finishHeader, endHeader, finish and finishObject all lead to finishObjectHeader, so they
     * close writes and check reads alike.
     */
    public static void finishHeader(Parcel parcel, int position) {
        finishObjectHeader(parcel, position);
    }

    public static void endHeader(Parcel parcel, int position) {
        finishObjectHeader(parcel, position);
    }

    public static void finish(Parcel parcel, int position) {
        finishObjectHeader(parcel, position);
    }

    /**
     * These write helpers pass straight to SafeParcelWriter, with writeNull handed on as that
     * writer's null flag.
     */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        SafeParcelWriter.writeByteArray(parcel, id, value, writeNull);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        SafeParcelWriter.writeBundle(parcel, id, value, writeNull);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        SafeParcelWriter.writeStringList(parcel, id, value, writeNull);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
        SafeParcelWriter.writeTypedArray(parcel, id, value, flags, writeNull);
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static void finishObject(Parcel parcel, int position) {
        finishObjectHeader(parcel, position);
    }

    public static <T extends Parcelable> void writeList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        SafeParcelWriter.writeTypedList(parcel, id, value, writeNull);
    }

    public static void writeIntegerList(Parcel parcel, int id, List<Integer> value, boolean writeNull) {
        SafeParcelWriter.writeIntegerList(parcel, id, value, writeNull);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        SafeParcelWriter.writeIBinder(parcel, id, value, writeNull);
    }

    /**
     * A reader placed among the writers; readList and readTypedList call the same method.
     */
    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    // ---- reading ----

    public static int readHeader(Parcel parcel) {
        // readHeader, validateObjectHeader, validateHeader and readHeaderEnd all return the end
        // offset SafeParcelReader finds for the object starting at the current position.
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int validateObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int validateHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readHeaderEnd(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * ensureAtEnd, checkEnd, checkHeaderEnd and skipToEnd all make the same SafeParcelReader end
     * check against an offset from a header read.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void checkEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void checkHeaderEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void skipToEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * header is the field's header int read just before, from which the skip length comes;
     * skipField and skipUnknown do the same.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void skipField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void skipUnknown(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * From here each field reader takes that field's header int and forwards to the matching
     * SafeParcelReader method, several under more than one name.
     */
    public static String readString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String createString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String readStringField(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static byte readByte(Parcel parcel, int header) {
        return SafeParcelReader.readByte(parcel, header);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int readIntField(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static float readFloat(Parcel parcel, int header) {
        return SafeParcelReader.readFloat(parcel, header);
    }

    public static Float readFloatObject(Parcel parcel, int header) {
        return SafeParcelReader.readFloatObject(parcel, header);
    }

    public static double readDouble(Parcel parcel, int header) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static ArrayList<Integer> createIntegerList(Parcel parcel, int header) {
        return SafeParcelReader.createIntegerList(parcel, header);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T extends Parcelable> T readParcelableField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> ArrayList<T> readList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    /** A marker image handed to the map as a handle on the bitmap itself. */
    public static BitmapDescriptor iconFromBitmap(android.graphics.Bitmap bitmap) {
        // A null bitmap fails here with the message "bitmap" before anything is wrapped.
        if (bitmap == null) {
            throw new NullPointerException("bitmap");
        }
        return new BitmapDescriptor(new BinderWrapper<>(bitmap));
    }

    // ---- small checks used beside the parcel code ----

    public static boolean equal(Object a, Object b) {
        // a == b covers the same object and two nulls; otherwise a must be non-null to call
        // equals. Example: equal(null, null) is true and equal(null, "x") is false.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * API level 26 is Android 8.0; supportsInstantApps makes the same check.
     */
    public static boolean isAtLeastO() {
        return android.os.Build.VERSION.SDK_INT >= 26;
    }

    public static boolean supportsInstantApps() {
        return android.os.Build.VERSION.SDK_INT >= 26;
    }

    /**
     * protobuf-lite's array decoding (ArrayDecoders), as its MessageSet schema copy calls it: reads
     * a varint at the position into state.tag and returns the position after it.
     */
    public static int readVarint(byte[] data, int position, DecodeState state) throws WireFormatException {
        // At most five bytes fill the 32 bits, at shifts 0, 7, 14, 21 and 28, and bits shifted
        // past 32 are lost. Example: the bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300.
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            // Running off the array partway through a varint throws; the bound is data.length, not
            // a field limit.
            if (position >= data.length) {
                throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = data[position++];
            result |= (b & 0x7f) << shift;
            // Java bytes are signed, so a byte with its top bit clear is non-negative, and b >= 0
            // marks the varint's last byte.
            if (b >= 0) {
                state.tag = result;
                return position;
            }
        }
        // A 64-bit varint read as 32 bits: the high bytes are skipped.
        do {
            if (position >= data.length) {
                throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly.");
            }
        } while (data[position++] < 0);
        state.tag = result;
        return position;
    }

    /** Reads a length-delimited field's bytes into state.value as a ByteString. */
    public static int readBytes(byte[] data, int position, DecodeState state) throws WireFormatException {
        // The length comes back through state.tag, the same slot that readVarint uses for tags.
        position = readVarint(data, position, state);
        int length = state.tag;
        // A length whose varint set bit 31 reads as negative and is refused. The bound is written
        // as data.length - position so the sum cannot overflow. Example: with 10 bytes left, a
        // length of 12 throws.
        if (length < 0 || length > data.length - position) {
            throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly.");
        }
        state.value = com.google.protobuf.ByteString.copyFrom(data, position, length);
        return position + length;
    }

    /** Reads the field with the tag into the unknown fields, and returns the position after it. */
    public static int readUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSet fields,
            DecodeState state) throws WireFormatException {
        // start is kept because skipField moves past the field, and the cases below read it again
        // from there.
        int start = position;
        // Skipping first checks the whole field and finds its end before anything is stored.
        position = skipField(tag, data, position, limit, state);
        // The low three bits are the wire type. Type 0 stores the decoded 64-bit varint, type 2
        // reads the bytes again without their length prefix, and the rest, groups included, keep
        // the raw bytes from start to the field's end.
        switch (tag & 7) {
            case 0:
                fields.put(tag, readVarint64(data, start));
                break;
            case 2:
                readBytes(data, start, state);
                fields.put(tag, state.value);
                break;
            default:
                fields.put(tag, com.google.protobuf.ByteString.copyFrom(data, start, position - start));
                break;
        }
        return position;
    }

    private static long readVarint64(byte[] data, int position) throws WireFormatException {
        // Reads up to ten bytes for 64 bits; it is called only on a varint that skipField has
        // already read.
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= data.length) {
                throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = data[position++];
            result |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                break;
            }
        }
        return result;
    }

    /** Returns the position after the field with the tag. */
    public static int skipField(int tag, byte[] data, int position, int limit, DecodeState state)
            throws WireFormatException {
        // Wire types follow protobuf: 0 varint, 1 fixed 8 bytes, 2 length-delimited, 3 group
        // start, 5 fixed 4 bytes. Type 4, a group end met on its own, and types 6 and 7 are
        // refused.
        switch (tag & 7) {
            case 0:
                return readVarint(data, position, state);
            case 1:
                if (data.length - position < 8) {
                    throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly.");
                }
                return position + 8;
            case 2:
                return readBytes(data, position, state);
            case 3:
                // The end tag keeps the field number and swaps wire type 3 for 4. Example: tag 11
                // (field 1, group) ends at tag 12.
                int endTag = (tag & ~7) | 4;
                // limit bounds only this group scan, nested groups recurse through skipField, and
                // reaching the limit before the end tag throws.
                while (position < limit) {
                    position = readVarint(data, position, state);
                    int inner = state.tag;
                    if (inner == endTag) {
                        return position;
                    }
                    position = skipField(inner, data, position, limit, state);
                }
                throw WireFormatException.invalidEndTag();
            case 5:
                if (data.length - position < 4) {
                    throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly.");
                }
                return position + 4;
            default:
                throw WireFormatException.invalidWireType();
        }
    }
}
