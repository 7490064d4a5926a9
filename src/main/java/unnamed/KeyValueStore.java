/*
 * Wraps one writable SQLite database of key/value/other string rows. getInstance creates the
 * process-wide instance and opens the database on the first call that has a non-null context.
 * Every other method uses the database field, so open must have run first. Reads return a Cursor
 * positioned at its first row or a single value; writes report success by affected-row counts.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public class KeyValueStore {

    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database = null;
    private Context context;
    /**
     * Shared instance; getInstance returns null until it has been called with a non-null context.
     */
    private static KeyValueStore instance = null;

    private KeyValueStore(Context context) {
        this.context = context;
    }

    /**
     * Lazy creation without synchronization; the context from the first successful call is kept
     * for the object's whole lifetime.
     */
    public static KeyValueStore getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new KeyValueStore(context);
                instance.open();
            }
        }
        return instance;
    }

    public void open() {
        openHelper = new KeyValueDbHelper(context);
        // On first use getWritableDatabase runs KeyValueDbHelper.onCreate, which creates the
        // table.
        database = openHelper.getWritableDatabase();
        database.setLocale(Locale.CHINESE);
    }

    public boolean deleteByKey(String key) {
        SQLiteDatabase database = this.database;
        // String.valueOf turns a null key into the text "null", so the delete matches a row whose
        // key is literally that text.
        int deleteCount = database.delete("tbkeyvalue", "key=?", new String[]{String.valueOf(key)});
        if (deleteCount > 0) {
            return true;
        }
        return false;
    }

    public Cursor queryAll() {
        String[] columns = new String[]{"key", "value", "other"};
        return database.query("tbkeyvalue", columns, null, null, null, null, null);
    }

    public Cursor queryByKey(String key) {
        String[] columns = new String[]{"key", "value", "other"};
        // Only one row can match because key is the primary key, so the distinct flag changes
        // nothing.
        Cursor cursor = database.query(true, "tbkeyvalue", columns, "key=?",
                new String[]{String.valueOf(key)}, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public long insert(String key, String value, String other) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("other", other);
        // Returns the new row id, or -1 when the primary-key constraint rejects an existing key.
        return database.insert("tbkeyvalue", "key", values); // 如果已经存在则会创建失败
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void replace(String key, String value, String other) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("other", other);
        // Replace removes any row with the same key and inserts this one, so columns given as null
        // end up null.
        database.replace("tbkeyvalue", "key", values);
    }

    public boolean clear() {
        int num = database.delete("tbkeyvalue", null, null);
        if (num > 0) {
            return true;
        }
        return false;
    }

    public String getValue(String key) {
        // Column index 1 is "value", following the column order key, value, other; an empty result
        // makes moveToFirst false and leaves value null.
        Cursor cursor = queryByKey(key);

        String value = null;
        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        }

        cursor.close();
        return value;
    }

    public boolean update(String key, String value, String other) {
        ContentValues values = new ContentValues();

        values.put("key", key);
        values.put("value", value);
        values.put("other", other);

        // Returns true only when a row with this key already existed; this method never inserts
        // one.
        int num = database.update("tbkeyvalue", values, "key=?",
                new String[]{String.valueOf(key)});

        if (num > 0)
            return true;

        return false;
    }

}
