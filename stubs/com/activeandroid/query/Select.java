package com.activeandroid.query;

import com.activeandroid.Model;

/** Working replacement of ActiveAndroid: start of a SELECT over a Model class's table. */
public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
