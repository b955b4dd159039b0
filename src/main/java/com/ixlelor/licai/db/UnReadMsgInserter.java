/*
 * Inserts one UnReadMsgEntity row with a parameterized statement. The column list comes from
 * UnReadMsgDbHelper.COLUMNS.
 */
package com.ixlelor.licai.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixlelor.licai.model.UnReadMsgEntity;

/**
 * Writes one unread red-point message into table UnReadMsgEntity.
 */
public class UnReadMsgInserter {

    public void insert(SQLiteDatabase db, UnReadMsgEntity e) {
        // The values must follow COLUMNS in order and count; a shift would put each value under
        // the wrong column.
        Object[] values = {e.msgId, e.pushUid, e.pushRedId, e.pushRedNo, e.newPushRedNo, e.newRemindWord,
                e.pushFinanceId, e.msgLevel, e.remindPic, e.forcequitMoney, e.dieLogic, e.cardMoney, e.cardDate,
                e.withdrawMoney, e.createTime, e.modifyTime};
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // This gives one placeholder per value, written "?,?,...": with 16 values it makes 16
            // marks and no trailing comma.
            marks.append(i == 0 ? "?" : ",?");
        }
        // Values are passed as bind arguments, not pasted into the SQL text.
        db.execSQL("insert into UnReadMsgEntity (" + android.text.TextUtils.join(",", UnReadMsgDbHelper.COLUMNS)
                + ") values (" + marks + ")", values);
    }
}
