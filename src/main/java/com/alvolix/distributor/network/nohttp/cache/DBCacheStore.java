/*
 * Persists cached responses in an SQLite table keyed by cache key, with the status code in its own
 * column, the headers flattened to text and the body as a blob. replace writes one row per key,
 * overwriting any earlier row for that key, and get rebuilds a CacheEntity by parsing the header
 * text and putting the stored code back. All public methods are synchronized on the store, and
 * while disabled they neither read nor write the database.
 */
package com.alvolix.distributor.network.nohttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvolix.distributor.network.nohttp.Headers;
import com.alvolix.distributor.network.nohttp.tools.CacheStore;

import java.util.List;
import java.util.Map;

/**
 * <p>Cache store in an SQLite database: one row per cache key, holding the status code, the
 * headers and the body. When disabled it stores and finds nothing.</p>
 */
public class DBCacheStore implements CacheStore<CacheEntity> {

    private static final String DB_NAME = "_nohttp_cache_db.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "cache_table";
    private static final String KEY = "key";
    private static final String CODE = "code";
    private static final String HEAD = "head";
    private static final String DATA = "data";

    /**
     * The database is opened on the first getWritableDatabase or getReadableDatabase call, and the
     * table is created then.
     */
    private final SQLiteOpenHelper mOpenHelper;
    private boolean mEnable = true;

    public DBCacheStore(Context context) {
        // The application context is preferred so the helper does not keep the caller's context;
        // the given one is used only when it has none.
        mOpenHelper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + KEY + " TEXT PRIMARY KEY, " + CODE + " INTEGER, "
                        + HEAD + " TEXT, " + DATA + " BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A version change drops every cached row and rebuilds an empty table.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public DBCacheStore setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    @Override
    public synchronized CacheEntity replace(String key, CacheEntity value) {
        // While disabled, the value is handed back unstored, so a later get finds nothing.
        if (!mEnable) return value;
        ContentValues values = new ContentValues();
        values.put(KEY, key);
        values.put(CODE, value.getResponseHeaders().getResponseCode());
        values.put(HEAD, toText(value.getResponseHeaders()));
        values.put(DATA, value.getData());
        // SQLite replace removes any row with the same primary key before inserting, so each key
        // has at most one row.
        mOpenHelper.getWritableDatabase().replace(TABLE, null, values);
        return value;
    }

    @Override
    public synchronized boolean remove(String key) {
        if (!mEnable) return false;
        return mOpenHelper.getWritableDatabase().delete(TABLE, KEY + " = ?", new String[]{key}) > 0;
    }

    @Override
    public synchronized boolean clear() {
        if (!mEnable) return false;
        return mOpenHelper.getWritableDatabase().delete(TABLE, null, null) > 0;
    }

    @Override
    public synchronized CacheEntity get(String key) {
        if (!mEnable) return null;
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, new String[]{CODE, HEAD, DATA},
                KEY + " = ?", new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) return null;
            // Column indices follow the projection order: code 0, head 1, data 2.
            Headers headers = fromText(cursor.getString(1));
            headers.setResponseCode(cursor.getInt(0));
            return new CacheEntity(headers, cursor.getBlob(2));
        } finally {
            cursor.close();
        }
    }

    /** One "name:value" line per value. */
    private static String toText(Headers headers) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            for (String value : entry.getValue()) {
                text.append(entry.getKey()).append(':').append(value).append('\n');
            }
        }
        return text.toString();
    }

    private static Headers fromText(String text) {
        Headers headers = new Headers();
        if (text == null) return headers;
        for (String line : text.split("\n")) {
            int index = line.indexOf(':');
            // Splits at the first colon only, so "X-Id:a:b" gives name "X-Id" and value "a:b";
            // lines with no colon or a leading colon are skipped.
            if (index > 0) headers.add(line.substring(0, index), line.substring(index + 1));
        }
        return headers;
    }
}
