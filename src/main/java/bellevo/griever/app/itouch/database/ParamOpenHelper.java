package bellevo.griever.app.itouch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database for ParamDao. ParamDao.createMissingTables creates the tables, so onCreate and
 * onUpgrade do nothing.
 */
public class ParamOpenHelper extends SQLiteOpenHelper {

    public ParamOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
