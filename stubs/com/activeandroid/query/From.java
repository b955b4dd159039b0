package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.Tables;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of ActiveAndroid: SELECT * FROM the table, where clauses joined by AND, their
 * values bound as SQL parameters.
 */
public final class From<T extends Model> {
    private final Class<T> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String clause, Object... values) {
        where.append(where.length() == 0 ? " WHERE (" : " AND (").append(clause).append(')');
        for (Object v : values) {
            args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
        }
        return this;
    }

    /** The first matching row, or null. */
    public T executeSingle() {
        Cursor cursor = Tables.open(type).rawQuery("SELECT * FROM " + Tables.name(type) + where + " LIMIT 1",
                args.toArray(new String[0]));
        try {
            return cursor.moveToNext() ? Tables.load(type, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
