package com.activeandroid;

/**
 * Working replacement of ActiveAndroid: base of the stored classes. A row of the class's table
 * (see {@link Tables}) with the key column Id and one column per {@link Column} field.
 */
public abstract class Model {
    Long id;

    public final Long getId() {
        return id;
    }

    /** Inserts the row (first save) or updates it; returns its Id. */
    public final Long save() {
        id = Tables.save(this, id);
        return id;
    }

    public final void delete() {
        if (id != null) delete(getClass(), id);
        id = null;
    }

    public static void delete(Class<? extends Model> type, long id) {
        Tables.open(type).delete(Tables.name(type), "Id=?", new String[]{String.valueOf(id)});
    }
}
