// Part of the LitePal 2.0.x stand-in (the registry does not serve LitePal): maps model classes to SQLite tables.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table per model class (named like the class), column per non-static, non-transient field of a
 * primitive, boxed, String, char or Date type (other fields are not stored), plus an id column.
 * Conditions take the form {"name = ? and age > ?", value, value}; the values go in as
 * parameters.
 */
public final class ModelStore {

    private static final String ID = "id";
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();
    private static final Set<String> sReadyTables = new HashSet<>();

    private ModelStore() {
    }

    public static <T> List<T> query(SQLiteDatabase db, Class<T> modelClass, String[] conditions, String limit) {
        String table = ensureTable(db, modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, where(conditions), whereArgs(conditions),
                null, null, ID, limit)) {
            while (cursor.moveToNext()) {
                result.add(fromCursor(modelClass, cursor));
            }
        }
        return result;
    }

    public static int delete(SQLiteDatabase db, Class<?> modelClass, String[] conditions) {
        return db.delete(ensureTable(db, modelClass), where(conditions), whereArgs(conditions));
    }

    static void save(SQLiteDatabase db, LitePalSupport model) {
        String table = ensureTable(db, model.getClass());
        ContentValues values = toValues(model);
        if (model.baseObjId > 0
                && db.update(table, values, ID + " = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
            return;
        }
        model.baseObjId = db.insertOrThrow(table, null, values);
    }

    static void saveOrUpdate(SQLiteDatabase db, LitePalSupport model, String[] conditions) {
        String table = ensureTable(db, model.getClass());
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{ID}, where(conditions), whereArgs(conditions),
                null, null, ID)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            model.baseObjId = 0;
            save(db, model);
            return;
        }
        ContentValues values = toValues(model);
        db.beginTransaction();
        try {
            for (long id : ids) {
                db.update(table, values, ID + " = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        model.baseObjId = ids.get(ids.size() - 1);
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Creates the table of the class if needed and adds columns for fields the table lacks.
     */
    private static synchronized String ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        // Each class gets its table on first use with each database, and a table only ever gains
        // columns; LitePal instead builds tables from the classes listed in litepal.xml and, when
        // the version there rises, also drops columns whose fields are gone.
        if (!sReadyTables.add(db.getPath() + "|" + table)) {
            return table;
        }
        List<Field> fields = fields(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        for (Field field : fields) {
            if (!columns.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " "
                        + columnType(field.getType()));
            }
        }
        return table;
    }

    /**
     * The stored fields: those declared by the model class and its superclasses below
     * LitePalSupport.
     */
    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> fields = sFields.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field named id is never stored or filled in this stub; LitePal fills such a
                // field with the row id on save and on query.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null || ID.equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        fields = Collections.unmodifiableList(fields);
        sFields.put(modelClass, fields);
        return fields;
    }

    /**
     * Every other field type is skipped, so byte[] fields and references to other models are not
     * kept; LitePal stores byte[] as a BLOB and keeps associations through foreign key columns or
     * join tables.
     */
    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                String name = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Number) {
                    Number number = (Number) value;
                    if (value instanceof Float || value instanceof Double) {
                        values.put(name, number.doubleValue());
                    } else {
                        values.put(name, number.longValue());
                    }
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds a model with its no-arg constructor and sets the stored fields; a NULL column leaves
     * the field as the constructor set it.
     */
    private static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : fields(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else if (type == Date.class) {
                    value = new Date(cursor.getLong(index));
                } else if (type == char.class || type == Character.class) {
                    String text = cursor.getString(index);
                    if (text.isEmpty()) {
                        continue;
                    }
                    value = text.charAt(0);
                } else {
                    value = cursor.getString(index);
                }
                field.set(model, value);
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
    }
}
