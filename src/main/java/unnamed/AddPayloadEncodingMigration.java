/*
 * Adds a nullable TEXT column named payload_encoding to the events table, and exposes one shared
 * instance. SQLite gives every existing row NULL in the new column.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class AddPayloadEncodingMigration implements MigrationHost.Migration {

    public static final AddPayloadEncodingMigration INSTANCE = new AddPayloadEncodingMigration();

    @Override
    public void migrate(SQLiteDatabase database) {
        List<MigrationHost.Migration> migrations = MigrationHost.MIGRATIONS;
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }

}
