/*
 * Owns the SQLite database that stores page bookmarks as (filename, pageno) rows, with no key or
 * uniqueness constraint, and looks them up by file name.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkDbHelper extends SQLiteOpenHelper {
    public BookmarkDbHelper(Context context){
        super(context,"ncert10hindi", null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String query="CREATE TABLE bookmark (filename TEXT,pageno INT)";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * The caller owns the returned cursor and must close it. The filename is bound as a parameter,
     * so quotes in it need no escaping.
     */
    public Cursor queryBookmarks(String filename){
        String query="SELECT * FROM bookmark WHERE filename=?";
        return getReadableDatabase().rawQuery(query,new String[]{filename});
    }
}
