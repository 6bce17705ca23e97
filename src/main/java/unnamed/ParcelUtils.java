/*
 * Gives each of Play services' SafeParcelWriter, SafeParcelReader and Tasks calls several names,
 * so callers using any of those names reach one implementation. Safe-parcel writing runs in order:
 * begin a header, write the fields, then finish with the position that begin returned. Reading
 * runs in order: validate the header, read field headers and values up to the returned end, then
 * ensureAtEnd. Plain remote-call writes need no header.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;
import java.util.List;

/**
 * Parcel helpers: the safe-parcel format of Play services (fields under numbered headers, as
 * SafeParcelWriter and SafeParcelReader write and read them), the plain form of remote calls
 * (a 1/0 presence flag before a parcelable, binders as strong binders) and finished tasks.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** The flag holders' memoizing Supplier under the names they call here (ProviderMemoizer). */
    public static <T> ValueSupplier<T> memoize(Supplier<T> delegate) {
        return ProviderMemoizer.memoize(delegate);
    }

    /**
     * Does the same as memoize: both hand the delegate to ProviderMemoizer.
     */
    public static <T> ValueSupplier<T> wrap(Supplier<T> delegate) {
        return ProviderMemoizer.memoize(delegate);
    }

    public static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();

    // region remote calls

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // Null writes only the 0 flag and no body, so a reader must check the flag before calling
        // a creator.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * A literal null matches both writeParcelable overloads, so a caller must cast it. A null
     * interface writes a null binder.
     */
    public static void writeParcelable(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    // endregion

    // region safe-parcel writing

    /** Starts the object header with the given id; returns the position finishObjectHeader takes. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Setting the top 16 bits marks a header whose length comes in the next int rather than in
        // the header itself: id 2 becomes 0xFFFF0002. The zero written next holds the place of
        // that length.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        // The returned position is just past the placeholder, where the fields start.
        // finishObjectHeader uses it to fill in the length, so it must come back unchanged after
        // every field is written.
        return parcel.dataPosition();
    }

    /**
     * beginHeader and beginObject are aliases of beginObjectHeader. endHeader and finishObject
     * below are aliases of finishObjectHeader.
     */
    public static int beginHeader(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void endHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        // SafeParcelWriter writes nothing for a null value when writeNull is false, and an empty
        // field when it is true. flags goes on to the value's writeToParcel.
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    @SuppressWarnings("rawtypes")
    public static void writeList(Parcel parcel, int id, List values, boolean writeNull) {
        SafeParcelWriter.writeList(parcel, id, values, writeNull);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        SafeParcelWriter.writeBundle(parcel, id, value, writeNull);
    }

    public static void writeIntegerList(Parcel parcel, int id, List<Integer> values, boolean writeNull) {
        SafeParcelWriter.writeIntegerList(parcel, id, values, writeNull);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        SafeParcelWriter.writeIBinder(parcel, id, value, writeNull);
    }

    // endregion

    // region safe-parcel reading

    public static int readHeader(Parcel parcel) {
        // The field id and size both come from this one header. The same header must go to the
        // read or skip call that follows.
        return SafeParcelReader.readHeader(parcel);
    }

    public static int validateObjectHeader(Parcel parcel) {
        // Returns the end position of the object's fields. A read loop runs until the parcel
        // reaches it.
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static String createString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> List<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Moves past the field's data by its header size, so a field with an id the reader doesn't
        // handle leaves later fields readable.
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void skipField(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Throws unless the parcel stands exactly at end. This catches a field read that took too
        // much or too little.
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void checkEnd(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    // endregion

    // region tasks

    public static <T> Task<T> forResult(T result) {
        // Gives a task already complete with the given result. completedTask below does the same.
        return Tasks.forResult(result);
    }

    public static <T> Task<T> completedTask(T result) {
        return Tasks.forResult(result);
    }

    /** A task of the callable's result, run on the executor. */
    public static <T> Task<T> submit(java.util.concurrent.Executor executor, java.util.concurrent.Callable<T> callable) {
        // If the callable throws, the task fails with that exception.
        return Tasks.call(executor, callable);
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        // The task succeeds once every task in the collection has succeeded and fails if any of
        // them fails. It is already complete for an empty collection.
        return Tasks.whenAll(tasks);
    }

    /** The exception a failed call's status fails its task with (ParcelReader.exceptionFromStatus). */
    public static Exception toApiException(com.google.android.gms.common.api.Status status) {
        return ParcelReader.exceptionFromStatus(status);
    }

    // endregion
}
