// Stand-in for LitePal 2.0.x (org.litepal.LitePal), which the registry does not serve: rows are kept in SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the store: one SQLite database at a time (the default one, or the one chosen
 * with {@link #use(LitePalDB)}), a table per model class.
 */
public class LitePal {

    private static Context sContext;
    private static LitePalDB sLitePalDB = LitePalDB.fromDefault(LitePalDB.DEFAULT_NAME);
    private static final Map<String, SQLiteDatabase> sDatabases = new HashMap<>();

    private LitePal() {
    }

    /**
     * Starts the store on the default database (as at process start).
     */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sLitePalDB = LitePalDB.fromDefault(LitePalDB.DEFAULT_NAME);
    }

    /**
     * Switches every later call to the database that litePalDB names.
     */
    public static synchronized void use(LitePalDB litePalDB) {
        sLitePalDB = litePalDB;
    }

    /**
     * The database in use, opened (and created) on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        String fileName = sLitePalDB.getDbName();
        if (!fileName.endsWith(".db")) {
            fileName = fileName + ".db";
        }
        String path = sContext.getDatabasePath(fileName).getPath();
        SQLiteDatabase db = sDatabases.get(path);
        if (db == null || !db.isOpen()) {
            db = sContext.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null);
            sDatabases.put(path, db);
        }
        return db;
    }

    /**
     * @param conditions a where clause with ? placeholders, then one value for each
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery(null).findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelStore.query(getDatabase(), modelClass, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.delete(getDatabase(), modelClass, conditions);
    }
}
