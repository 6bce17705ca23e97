package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * The event store: its database (MigrationHost), its limits, its row mappers (a cursor or a
 * failure in, a value out) and the encoding that it stores payloads in when an event names none.
 * SqliteEventWriter is its insert of one event.
 */
public final class SQLiteEventStore {
    public static final Encoding encoding = new Encoding("proto");

    public interface Mapper {
        Object apply(Object input);
    }

    public final MigrationHost database;
    public final EventStoreConfigBase config;

    public SQLiteEventStore(MigrationHost database, EventStoreConfigBase config) {
        this.database = database;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database.getWritableDatabase();
    }

    /**
     * The id of the transport_contexts row of this backend, priority and extras, or null when
     * there is none yet (SqliteEventWriter then inserts it).
     */
    public Long getOrInsertTransportContext(SQLiteDatabase db, Item context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(PriorityMapping.toValue(context.getPriority())));
        if (context.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        try (Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
