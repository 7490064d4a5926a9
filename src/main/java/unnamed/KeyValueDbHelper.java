/*
 * Creates the one-table key/value SQLite schema that KeyValueStore reads and writes; when the
 * version changes, onUpgrade runs a drop statement and then onCreate.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class KeyValueDbHelper extends SQLiteOpenHelper {
    /**
     * Database file name
     */
    private static final String DB_NAME = "db_xnzq";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases that already exist.
     */
    private static final int DB_VERSION = 1;

    public KeyValueDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so each key has at most one row; insert fails for a duplicate
        // while replace overwrites it.
        db.execSQL("CREATE TABLE tbkeyvalue (key TEXT PRIMARY KEY,value TEXT,other TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notes");
        onCreate(db);
    }
}
