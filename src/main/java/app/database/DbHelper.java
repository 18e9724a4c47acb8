/*
 * Opens PaintData.db, shipped as an app asset, at schema version 1.
 */
package app.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DbHelper extends SQLiteAssetHelper {
    
    public DbHelper(Context context) {
        super(context,"PaintData.db", null, 1);
    }


}
