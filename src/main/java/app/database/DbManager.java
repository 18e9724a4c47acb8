/*
 * Lazily built singleton that wraps DbHelper and runs SQL on the category and sub_category tables.
 * openWritableDatabase must run before any query or close, because each of them uses the database
 * field, which is null until then. toggleFavorite reads a category's fav value with getFavorite
 * and writes the opposite back.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DbManager {

    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;
    
    /**
     * Keeps the Context from the first getInstance call for as long as the process lives.
     */
    public static DbManager instance = null;

    public DbManager(Context context) {
        helper = new DbHelper(context);
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }


    /**
     * Closes the database field, so openWritableDatabase must have run before this.
     */
    public void close() {

        if (helper.getReadableDatabase() != null) {

            database.close();
        }
    }

    /**
     * Returns fav from the last row that matches, or 0 when no row matches.
     */
    public int getFavorite(int id) {

        int fav = 0;
        Cursor cursor = database.rawQuery("select * from category where id=" + id, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    fav = cursor.getInt(cursor.getColumnIndex("fav"));
                } while (cursor.moveToNext());

            }
        }
        cursor.close();
        return fav;
    }

    /**
     * Collects imgName from each sub_category row whose ref_id equals id, in cursor order; the
     * list is empty when no row matches.
     */
    public List<String> getImageNames(int id) {

        Cursor cursor = database.rawQuery("select * from sub_category where ref_id=" + id, null);
        List<String> list = new ArrayList<String>();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    cursor.getInt(cursor.getColumnIndex("id"));
                    cursor.getInt(cursor.getColumnIndex("ref_id"));
                    list.add(cursor.getString(cursor.getColumnIndex("imgName")));
                } while (cursor.moveToNext());

            }
        }
        cursor.close();
        return list;
    }

    public void openWritableDatabase() {
        database = helper.getWritableDatabase();
    }

    public void toggleFavorite(int id) {


        try {

            String sql;
            // fav 0 becomes 1, and any other value becomes 0; a missing id reads as 0, and the
            // UPDATE then matches no row.
            int value = getFavorite(id) == 0 ? 1 : 0;
            sql = "UPDATE category SET fav = " + value + " WHERE id=" + id;
            database.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }
}
