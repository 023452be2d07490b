/*
 * Stores and pages through system notices in a local SQLite database. One shared instance owns a
 * single SystemNoticeDbHelper, which creates the table on first open. Inserts copy a NoticeBean's
 * four fields into columns, queryPage rebuilds beans newest-first one page at a time, and getCount
 * returns the total row count.
 */
package com.evnerel.shoppingmall.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao {
    /**
     * Created by the first getInstance call and kept for the life of the process; later calls
     * ignore their Context argument. getInstance is synchronized so that two threads making the
     * first call cannot each build a helper.
     */
    private static NoticeDao instance;
    private SystemNoticeDbHelper dbHelper;
    private String tableName = "system_notice";

    private NoticeDao(Context context) {
        dbHelper = new SystemNoticeDbHelper(context, "system_notice.db", null, 1);
    }

    public static synchronized NoticeDao getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeDao(context);
        }
        return instance;
    }

    /**
     * The row id that insert returns is discarded, and NoticeBean has no id field, so the _id that
     * deleteNotice expects has to come from elsewhere.
     */
    public void insertNotice(NoticeBean nb) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", nb.getTitle());
        values.put("notice", nb.getNotice());
        values.put("ticker", nb.getTicker());
        values.put("time", nb.getTime());
        database.insert(tableName, null, values);
    }

    public void deleteNotice(String id) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.delete(tableName, "_id = ?", new String[]{id});
    }

    public void deleteNoticeById(String title, int type) {

    }

    /**
     * page is zero-based, and the offset is page times size: page 2 with size 10 gives limit 10
     * offset 20, which is rows 21 to 30 counted from the highest _id. After the cursor is closed
     * the method sleeps one second, so each call blocks its thread for at least that long.
     */
    public List<NoticeBean> queryPage(int page, int size) {
        List<NoticeBean> list = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from system_notice order by _id desc limit " + size + " offset " + page * size + ";", null);
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String notice = cursor.getString(cursor.getColumnIndex("notice"));
            String ticker = cursor.getString(cursor.getColumnIndex("ticker"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            NoticeBean nb = new NoticeBean(title, notice, ticker, time);
            list.add(nb);
        }
        cursor.close();
        SystemClock.sleep(1000);
        return list;
    }

    /**
     * count(*) always yields exactly one row, so reading column 0 after moveToNext is valid; an
     * empty table gives 0.
     */
    public int getCount() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query(tableName, new String[]{"count(*)"}, null, null, null, null, null);
        cursor.moveToNext();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
