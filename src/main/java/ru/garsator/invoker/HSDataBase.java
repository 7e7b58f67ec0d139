/*
 * Opens a SQLite database with one table whose rows have an auto-numbered key and a name column.
 * The table is created on first open. When the version constant is raised, the table is dropped
 * and rebuilt. The schema string is built from the public table and column constants.
 */
package ru.garsator.invoker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HSDataBase extends SQLiteOpenHelper{
	private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "hs_database.db";
    public static final String TABLE_NAME = "contact_table";

    public static final String UID = "_id";
    public static final String NAME = "Name";


    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TABLE_NAME + " (" +
            		UID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    NAME + " VARCHAR(255)" + ");";


    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    public HSDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("LOG_TAG", "Обновление базы данных с версии " + oldVersion
                + " до версии " + newVersion + " которая удалит все старые данные");
        // The drop must run before onCreate; otherwise CREATE TABLE would fail because the table
        // still exists. It is also why an upgrade discards every stored row.
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }
    
}
