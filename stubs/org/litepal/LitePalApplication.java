package org.litepal;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for LitePal's application class (LitePal is served by no registry here): it hands the
 * database its context. The manifest names it.
 */
public class LitePalApplication extends Application {

    private static Context context;
    private static SQLiteDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        database = null;
    }

    /**
     * The app's database, opened on first use.
     */
    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
