/* Stand-in (stubs/) for the file downloader's store bound to a context: keeps its rows in SQLite. */
package c.b.k;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends SQLiteOpenHelper implements DownloadStore {

    public a_2(Context context) {
        super(context, "prdownloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, dir_path TEXT, file_name TEXT, last_modified_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public Row find(int id) {
        List<Row> rows = query("id=?", String.valueOf(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void insert(Row row) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO downloads VALUES(?,?,?,?)",
                new Object[]{row.id, row.dirPath, row.fileName, row.lastModifiedAt});
    }

    @Override
    public void touch(int id, long lastModifiedAt) {
        getWritableDatabase().execSQL("UPDATE downloads SET last_modified_at=? WHERE id=?",
                new Object[]{lastModifiedAt, id});
    }

    @Override
    public void remove(int id) {
        getWritableDatabase().execSQL("DELETE FROM downloads WHERE id=?", new Object[]{id});
    }

    @Override
    public List<Row> olderThan(long time) {
        return query("last_modified_at<?", String.valueOf(time));
    }

    private List<Row> query(String where, String value) {
        List<Row> rows = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT id, dir_path, file_name, last_modified_at FROM downloads WHERE " + where,
                new String[]{value})) {
            while (c.moveToNext()) {
                Row row = new Row();
                row.id = c.getInt(0);
                row.dirPath = c.getString(1);
                row.fileName = c.getString(2);
                row.lastModifiedAt = c.getLong(3);
                rows.add(row);
            }
        }
        return rows;
    }
}
