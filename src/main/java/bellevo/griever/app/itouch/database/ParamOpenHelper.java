package bellevo.griever.app.itouch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * データベースを開くためのヘルパー
 * テーブルは ParamDao.createMissingTables が作成するので、onCreate と onUpgrade は何もしない。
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
