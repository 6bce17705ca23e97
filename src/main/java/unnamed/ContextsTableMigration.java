/*
 * Database migration that adds a BLOB extras column to transport_contexts and replaces the unique
 * index on backend name and priority with one that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ContextsTableMigration
implements MigrationHost.Migration {

    public static final ContextsTableMigration INSTANCE = new ContextsTableMigration();

    @Override
    public void migrate(SQLiteDatabase db) {
        List<MigrationHost.Migration> migrations = MigrationHost.MIGRATIONS;
        db.execSQL("ALTER TABLE " + "transport_contexts" + " ADD COLUMN " +
                "extras" + " BLOB");
        // Uniqueness now includes extras, so rows that share backend and priority but differ in
        // extras can coexist.
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on"
            + " " + "transport_contexts" + "(" + "backend_name" + ", " + "priority" + ", " +
            "extras" + ")");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
