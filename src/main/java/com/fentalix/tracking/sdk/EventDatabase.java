/*
 * Stores failed tracking events in a local SQLite database named track_events, version 1. Each row
 * holds the event's path and encoded body, and the autoincrement id keeps rows in insert order.
 * Upgrades change nothing.
 */
package com.fentalix.tracking.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDatabase extends SQLiteOpenHelper {

    public EventDatabase(Context context) {
        super(context, "track_events", null, 1);
    }

    /**
     * Static and synchronized on the class, so concurrent inserts run one at a time. A null
     * database drops the event without error.
     */
    public synchronized static void insertEvent(SQLiteDatabase database, String eventName, String params) {
        if (database != null) {
            ContentValues val = new ContentValues();
            val.put("event_name", eventName);
            val.put("params", params);
            database.insert("events", null, val);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table events (id integer primary key autoincrement,event_name var(50),params text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
