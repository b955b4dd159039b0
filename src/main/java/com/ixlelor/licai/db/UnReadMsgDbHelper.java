/*
 * Creates and upgrades the SQLite file unread_msg.db, which holds the table UnReadMsgEntity. The
 * table has an autoincrement _id plus one text column for each name in COLUMNS. Its column order
 * is shared with UnReadMsgInserter.
 */
package com.ixlelor.licai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the unread red-point messages (table UnReadMsgEntity).
 */
public class UnReadMsgDbHelper extends SQLiteOpenHelper {
    /**
     * UnReadMsgInserter binds its values in this order, so the two arrays must stay the same
     * length and order.
     */
    static final String[] COLUMNS = {"msg_id", "push_uid", "push_red_id", "push_red_no", "new_push_red_no",
            "new_remind_word", "push_finance_id", "msg_level", "remind_pic", "forcequit_money", "die_logic",
            "card_money", "card_date", "withdraw_money", "create_time", "modify_time"};

    public UnReadMsgDbHelper(Context context) {
        super(context, "unread_msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statement is built as "create table if not exists UnReadMsgEntity (_id ... , msg_id
        // text, push_uid text, ..." and every listed column is text.
        StringBuilder sql = new StringBuilder("create table if not exists UnReadMsgEntity (_id integer primary key autoincrement");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" text");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so stored unread messages are lost and the table is
        // recreated empty.
        db.execSQL("drop table if exists UnReadMsgEntity");
        onCreate(db);
    }
}
