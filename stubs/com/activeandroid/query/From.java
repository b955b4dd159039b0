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

    public List<T> execute() {
        return run("");
    }

    public T executeSingle() {
        List<T> rows = run(" LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> run(String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = Tables.open(type).rawQuery("SELECT * FROM " + Tables.name(type) + where + limit,
                args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) rows.add(Tables.load(type, cursor));
        } finally {
            cursor.close();
        }
        return rows;
    }
}
