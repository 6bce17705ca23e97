/*
 * Writes one event into the local SQLite store when applied to a database. It returns the new
 * event row id, or -1 when the store is already at its size limit. The transport context row is
 * resolved or created first, then the event row is inserted. A large payload spills into numbered
 * fragment rows, and each extra is stored as a metadata row; the event id links these later rows
 * back to the event.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class SqliteEventWriter implements SQLiteEventStore.Mapper {
    public final SQLiteEventStore owner;
    public final Item context;
    public final EventInternal event;

    public SqliteEventWriter(SQLiteEventStore owner, Item context, EventInternal event) {
        this.owner = owner;
        this.context = context;
        this.event = event;
    }


    @Override
    public Object apply(Object input) {
        SQLiteEventStore store = this.owner;
        Item transportContext = this.context;
        EventInternal eventInternal = this.event;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Encoding encoding = SQLiteEventStore.encoding;
        long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Database size is page size times page count; for example, 4096-byte pages times 250
        // pages gives 1,024,000 bytes.
        long databaseSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxStorageSize = store.config.maxStorageSizeInBytes();
        Long result;
        // At or above the limit, nothing is written and -1 is returned.
        if (databaseSize >= maxStorageSize) {
            // store is full, the event is not persisted
            result = -1L;
        } else {
            Long existingContextId = store.getOrInsertTransportContext(database, transportContext);
            long contextId;
            // On null the context row is built and inserted here, and the row id returned by
            // insert becomes the event's context_id.
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", transportContext.getBackendName());
                contextValues.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.getPriority())));
                contextValues.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.getExtras() != null) {
                    // The extras column is left out of the insert when the context has no extras.
                    contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
                }
                contextId = database.insert("transport_contexts", null, contextValues);
            }
            int maxFragmentSize = store.config.maxBlobByteSizePerRow();
            byte[] payloadBytes = eventInternal.getKind().bytes;
            // A payload exactly maxFragmentSize long still counts as inline.
            boolean inline = payloadBytes.length <= maxFragmentSize;
            ContentValues eventValues = new ContentValues();
            eventValues.put("context_id", Long.valueOf(contextId));
            eventValues.put("transport_name", eventInternal.getName());
            eventValues.put("timestamp_ms", Long.valueOf(eventInternal.getTimestamp()));
            eventValues.put("uptime_ms", Long.valueOf(eventInternal.getDuration()));
            eventValues.put("payload_encoding", eventInternal.getKind().encoding.name);
            eventValues.put("code", eventInternal.getPriority());
            // The attempts counter starts at zero for a new event.
            eventValues.put("num_attempts", Integer.valueOf(0));
            eventValues.put("inline", Boolean.valueOf(inline));
            // Non-inline events store an empty payload here; their bytes go to event_payloads.
            eventValues.put("payload", inline ? payloadBytes : new byte[0]);
            long eventId = database.insert("events", null, eventValues);


            if (!inline) {
                // Example: 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3 fragments,
                // copying ranges 0 to 1000, 1000 to 2000 and 2000 to 2500 with sequence numbers 1,
                // 2 and 3.
                int fragmentCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxFragmentSize));
                for (int fragmentIndex = 1; fragmentIndex <= fragmentCount; fragmentIndex++) {
                    int from = (fragmentIndex - 1) * maxFragmentSize;
                    int to = Math.min(fragmentIndex * maxFragmentSize, payloadBytes.length);
                    byte[] fragment = Arrays.copyOfRange(payloadBytes, from, to);
                    ContentValues fragmentValues = new ContentValues();
                    fragmentValues.put("event_id", Long.valueOf(eventId));
                    fragmentValues.put("sequence_num", Integer.valueOf(fragmentIndex));
                    fragmentValues.put("bytes", fragment);
                    database.insert("event_payloads", null, fragmentValues);
                }
            }

            // Each extra becomes one event_metadata row, with its key and value cast to String.
            for (Map.Entry entry : Collections.unmodifiableMap(eventInternal.getExtras()).entrySet()) {
                ContentValues eventMetaValues = new ContentValues();
                eventMetaValues.put("event_id", Long.valueOf(eventId));
                eventMetaValues.put("name", (String) entry.getKey());
                eventMetaValues.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, eventMetaValues);
            }

            result = eventId;
        }
        return result;
    }
}
