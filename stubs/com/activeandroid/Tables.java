/*
 * Each Model class's table is built the first time open is called for that class after a database
 * is opened, whereas ActiveAndroid creates all model tables when its database is first created.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Working replacement of ActiveAndroid, its inner part: table of a Model class (@Table name, else
 * the class's simple name), made on first use from the @Column fields; reads and writes rows by
 * reflection. Values always go in as SQL parameters.
 */
public final class Tables {
    private static final Set<Class<?>> made = new HashSet<>();

    private Tables() {
    }

    /** The tables must be made again (a new database was opened). */
    static synchronized void forget() {
        made.clear();
    }

    public static String name(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return t == byte[].class ? "BLOB" : "TEXT";
    }

    /** The database with the type's table made. */
    public static synchronized SQLiteDatabase open(Class<? extends Model> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (made.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                sql.append(", ").append(f.getAnnotation(Column.class).name()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static Long save(Model model, Long id) {
        Class<? extends Model> type = model.getClass();
        SQLiteDatabase db = open(type);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(type)) {
                String column = f.getAnnotation(Column.class).name();
                Object v = f.get(model);
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                else if (v instanceof Long || v instanceof Integer || v instanceof Short) values.put(column, ((Number) v).longValue());
                else if (v instanceof Number) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof byte[]) values.put(column, (byte[]) v);
                else values.put(column, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) return db.insert(name(type), null, values);
        db.update(name(type), values, "Id=?", new String[]{String.valueOf(id)});
        return id;
    }

    /** The row under the cursor as a new instance of type (made through its no-argument constructor). */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            // Only fields of the listed number, boolean, byte[] and String types are read back,
            // and others keep what the constructor gave them, whereas ActiveAndroid also loads
            // enum fields and Model references.
            for (Field f : columns(type)) {
                int i = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
                Class<?> t = f.getType();
                if (i < 0 || cursor.isNull(i)) {
                    if (!t.isPrimitive()) f.set(model, null);
                } else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                else if (t == byte[].class) f.set(model, cursor.getBlob(i));
                else if (t == String.class) f.set(model, cursor.getString(i));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
