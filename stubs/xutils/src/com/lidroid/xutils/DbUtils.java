// Replacement for xUtils 2's DbUtils, written from the app's callers (DBHelper, LoginPresenter,
// MedPresent, MusicPresenter): entity objects stored in an Android SQLite database. The table is
// named by @Table (else the class's simple name); every non-static, non-transient field of a
// plain type is a column, named by @Column (else the field name); the key is the @Id field (else
// a field named "id" or "_id"), auto-incremented when it is an int or long without
// @NoAutoIncrement. Values always go to SQLite as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final Map<Class<?>, Mapping> mappings = new HashMap<>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        ready(entityType);
    }

    public void save(Object entity) throws DbException {
        Mapping m = ready(entity.getClass());
        try {
            long rowId = database.insertOrThrow(m.table, null, m.values(entity, !m.autoIncrement));
            // Writes the new row id back into the entity's key field. xUtils 2's save does not do
            // this; only its saveBindingId does.
            if (m.autoIncrement) {
                Class<?> t = m.id.getType();
                m.id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts the row, or replaces the row that has the same key. */
    public void saveOrUpdate(Object entity) throws DbException {
        Mapping m = ready(entity.getClass());
        try {
            Object key = m.id == null ? null : m.id.get(entity);
            if (key == null || m.autoIncrement && ((Number) key).longValue() == 0) {
                save(entity);
            } else if (database.insertWithOnConflict(m.table, null, m.values(entity, true),
                    SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                throw new DbException(new IllegalStateException("saveOrUpdate failed: " + m.table));
            }
        } catch (IllegalAccessException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * If the table does not exist yet, this stub creates it and returns an empty list, where
     * xUtils 2 returns null.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, "", null, "");
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<?> rows = query(selector.getEntityType(), selector.getWhereSql(), selector.getWhereArgs(), " LIMIT 1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    private <T> List<T> query(Class<T> entityType, String where, String[] args, String limit) throws DbException {
        Mapping m = ready(entityType);
        List<T> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM \"" + m.table + "\"" + where + limit, args);
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Map.Entry<String, Field> column : m.columns.entrySet()) {
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index >= 0) {
                        read(cursor, index, column.getValue(), row);
                    }
                }
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The entity's mapping, with its table created when it does not exist yet. */
    private Mapping ready(Class<?> entityType) throws DbException {
        Mapping m;
        synchronized (mappings) {
            m = mappings.get(entityType);
            if (m == null) {
                m = new Mapping(entityType);
                mappings.put(entityType, m);
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(m.table).append("\" (");
        String separator = "";
        for (Map.Entry<String, Field> column : m.columns.entrySet()) {
            Field field = column.getValue();
            sql.append(separator).append('"').append(column.getKey()).append("\" ").append(sqlType(field.getType()));
            if (field == m.id) {
                sql.append(m.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            if (field.isAnnotationPresent(NotNull.class)) {
                sql.append(" NOT NULL");
            }
            separator = ", ";
        }
        try {
            database.execSQL(sql.append(')').toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return m;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == byte[].class) {
            return "BLOB";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void read(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                field.set(row, null);
            }
        } else if (t == String.class) {
            field.set(row, cursor.getString(index));
        } else if (t == byte[].class) {
            field.set(row, cursor.getBlob(index));
        } else if (t == int.class || t == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            field.set(row, cursor.getShort(index));
        } else if (t == byte.class || t == Byte.class) {
            field.set(row, (byte) cursor.getInt(index));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(row, cursor.getFloat(index));
        } else {
            field.set(row, cursor.getDouble(index));
        }
    }

    /** How one entity class maps to a table. */
    private static final class Mapping {
        final String table;
        final Map<String, Field> columns = new LinkedHashMap<>();
        final Field id;
        final boolean autoIncrement;

        Mapping(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            this.table = table != null ? table.name() : type.getSimpleName();
            Field annotatedId = null;
            Field namedId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields of any other type, such as char or java.util.Date, are left out of
                    // the table here, whereas xUtils 2 stores them through its column converters.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    columns.put(column != null ? column.column() : field.getName(), field);
                    if (field.isAnnotationPresent(Id.class)) {
                        annotatedId = field;
                    } else if (namedId == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
                        namedId = field;
                    }
                }
            }
            id = annotatedId != null ? annotatedId : namedId;
            Class<?> t = id == null ? null : id.getType();
            autoIncrement = id != null && !id.isAnnotationPresent(NoAutoIncrement.class)
                    && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
        }

        ContentValues values(Object entity, boolean withId) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                if (column.getValue() == id && !withId) {
                    continue;
                }
                String name = column.getKey();
                Object value = column.getValue().get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1L : 0L);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
            return values;
        }
    }
}
