package org.litepal;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for LitePal (served by no registry here), over Android's own SQLite. A model's fields
 * are the columns of a table named after its class, made on first use; a Date is stored as its
 * milliseconds, and a field named id is the row's key.
 */
public class LitePal {

    public static Query order(String orderBy) {
        return new Query(orderBy);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return order(null).find(modelClass);
    }

    /**
     * Deletes every row of the model's table and returns how many there were.
     */
    public static int deleteAll(Class<?> modelClass) {
        return database(modelClass).delete(modelClass.getSimpleName(), null, null);
    }

    /**
     * The database, with the model's table made if it is not there yet.
     */
    public static SQLiteDatabase database(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                sql.append(column.nullable() ? "" : " NOT NULL").append(column.unique() ? " UNIQUE" : "");
                if (!column.defaultValue().isEmpty()) {
                    sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
                }
            }
        }
        SQLiteDatabase database = LitePalApplication.getDatabase();
        database.execSQL(sql.append(')').toString());
        return database;
    }

    /**
     * The model's stored fields, the key id left out.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> type = modelClass; type != LitePalSupport.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.getName().equals("id")) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : "INTEGER";
    }

    public static class Query {
        private final String orderBy;

        Query(String orderBy) {
            this.orderBy = orderBy;
        }

        /**
         * Builds the model back from each row, in the given order. A model needs no constructor
         * without arguments: one of its constructors is called with empty values, then every
         * field is set from the row.
         */
        public <T> List<T> find(Class<T> modelClass) {
            List<T> models = new ArrayList<>();
            try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, orderBy)) {
                Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                Class<?>[] parameters = constructor.getParameterTypes();
                Object[] arguments = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    arguments[i] = parameters[i].isPrimitive() ? Array.get(Array.newInstance(parameters[i], 1), 0) : null;
                }
                Field idField = idField(modelClass);
                List<Field> columns = columns(modelClass);
                while (cursor.moveToNext()) {
                    T model = modelClass.cast(constructor.newInstance(arguments));
                    setField(model, idField, cursor, cursor.getColumnIndexOrThrow("id"));
                    for (Field field : columns) {
                        setField(model, field, cursor, cursor.getColumnIndexOrThrow(field.getName()));
                    }
                    models.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + modelClass.getName() + " from its table", e);
            }
            return models;
        }

        private static void setField(Object model, Field field, Cursor cursor, int index) throws IllegalAccessException {
            if (field == null || cursor.isNull(index)) {
                return;
            }
            Class<?> type = field.getType();
            if (type == Date.class) {
                field.set(model, new Date(cursor.getLong(index)));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else {
                field.set(model, cursor.getString(index));
            }
        }
    }

    /**
     * The model's id field, or null where it has none.
     */
    public static Field idField(Class<?> modelClass) {
        for (Class<?> type = modelClass; type != LitePalSupport.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("id");
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
