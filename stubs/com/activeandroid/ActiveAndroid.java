package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Working replacement of ActiveAndroid: opens the app's SQLite database "Application.db". Each
 * Model class gets its table when first used (Model.ensureTable).
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static Context owner;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        // a new Application (each Robolectric test has one) gets its own database, not the last one's
        if (helper == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            Tables.forget();
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "Application.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        return helper.getWritableDatabase();
    }
}
