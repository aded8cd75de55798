// Stand-in for LitePal (org.litepal): a small reflection ORM over Android's SQLite, one table
// per model class with an "id" primary key.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Unlike LitePal, no litepal.xml is read. The database is always litepal.db at version 1, each
 * model's table is made on first use with CREATE TABLE IF NOT EXISTS, and there is no upgrade
 * step. So a field added to a model later has no column in an existing table: save then fails, and
 * reads leave that field null or at its default. Only String, int, long, boolean, float and double
 * fields, boxed or not, are stored, where LitePal also maps types such as Date and byte[]. save
 * needs a numeric field named id: without one the row is still inserted, yet false is returned,
 * while LitePal keeps the row id in its base class.
 */
public final class LitePal {
    private static final Set<Class<?>> created = new HashSet<>();
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        created.clear();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static <T> List<T> findAll(Class<T> type) {
        return new FluentQuery(null, new String[0]).find(type);
    }

    public static FluentQuery where(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return new FluentQuery(null, new String[0]);
        }
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static FluentQuery order(String order) {
        return new FluentQuery(null, new String[0]).order(order);
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return db().update(table(type), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> type, long id) {
        return execute("DELETE FROM " + table(type) + " WHERE id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return execute("DELETE FROM " + table(type));
        }
        return execute("DELETE FROM " + table(type) + " WHERE " + conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    // Inserts the model (replacing its row when it has an id > 0) and stores the row id in it.
    public static boolean save(Object model) {
        try {
            Field idField = null;
            ContentValues values = new ContentValues();
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() <= 0) {
                        continue;
                    }
                }
                put(values, field.getName(), value);
            }
            long id = db().insertWithOnConflict(table(model.getClass()), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (id == -1 || idField == null) {
                return false;
            }
            idField.set(model, idField.getType() == long.class ? (Object) id : (Object) (int) id);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize() was not called");
        }
        return helper.getWritableDatabase();
    }

    private static synchronized String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.ROOT);
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                if (!field.getName().equals("id")) {
                    sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                }
            }
            db().execSQL(sql.append(')').toString());
            created.add(type);
        }
        return name;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                    && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == Integer.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else {
            values.put(key, value.toString());
        }
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (cursor.isNull(column)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(column);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        }
        return cursor.getDouble(column);
    }

    private static void bind(SQLiteProgram program, String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, args[i]);
            }
        }
    }

    private static int execute(String sql, String... args) {
        try (SQLiteStatement statement = db().compileStatement(sql)) {
            bind(statement, args);
            return statement.executeUpdateDelete();
        }
    }

    private static <T> List<T> query(Class<T> type, String sql, String[] args) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, editTable, query);
        };
        try (Cursor cursor = db().rawQueryWithFactory(factory, sql, null, null)) {
            List<Field> fields = fields(type);
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    Object value = column < 0 ? null : read(cursor, column, field.getType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(item, value);
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        return result;
    }

    // The query returned by where() and order().
    public static final class FluentQuery {
        private final String where;
        private final String[] args;
        private String order;

        FluentQuery(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        public FluentQuery order(String order) {
            this.order = order;
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            String sql = "SELECT * FROM " + table(type) + (where == null ? "" : " WHERE " + where)
                    + (order == null ? "" : " ORDER BY " + order);
            return query(type, sql, args);
        }
    }
}
