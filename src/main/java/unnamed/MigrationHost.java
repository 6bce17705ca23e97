/*
 * Creates and upgrades the event database by replaying the listed migrations, so a fresh database
 * runs each one in list order.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The event database's helper: schema version N is reached by running MIGRATIONS[0..N) in order,
 * from the stored version up.
 */
public final class MigrationHost extends SQLiteOpenHelper {
    public static final List<Migration> MIGRATIONS =
            Arrays.asList(ContextsTableMigration.INSTANCE, AddPayloadEncodingMigration.INSTANCE);

    public interface Migration {
        void migrate(SQLiteDatabase database);
    }

    private final int schemaVersion;

    public MigrationHost(Context context, String name, int schemaVersion) {
        super(context, name, null, schemaVersion);
        this.schemaVersion = schemaVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database is treated as version 0, so every migration up to schemaVersion runs.
        onUpgrade(db, 0, schemaVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: stored version 1 and new version 2 run only MIGRATIONS[1]. The size bound means
        // versions past the list's two entries run no further migration.
        for (int version = oldVersion; version < newVersion && version < MIGRATIONS.size(); version++) {
            MIGRATIONS.get(version).migrate(db);
        }
    }
}
