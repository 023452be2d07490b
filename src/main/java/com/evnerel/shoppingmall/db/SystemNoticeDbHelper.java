/*
 * Opens system_notice.db for NoticeDao and, on first creation, builds the single notice table. Its
 * autoincrement _id is the key queryPage orders by to list notices newest first.
 */
package com.evnerel.shoppingmall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SystemNoticeDbHelper extends SQLiteOpenHelper {
    public SystemNoticeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table system_notice(_id integer primary key autoincrement, title varchar(20) , notice varchar(200),ticker varchar(20),time varchar(20));");
    }

    /**
     * NoticeDao always opens the database at version 1, so no upgrade is triggered through it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
