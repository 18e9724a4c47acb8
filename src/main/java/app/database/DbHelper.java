package app.database;

import android.content.Context;

/**
 * Passes database name PaintData.db and version 1 to the superclass constructor.
 */
public class DbHelper extends c.e.a.a_2 {
    
    public DbHelper(Context context) {
        super(context,"PaintData.db", null, 1);
    }


}
