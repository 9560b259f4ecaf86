package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal's DataSupport, which no registry serves: each model class is a table, named
 * after the class, of its int, long, boolean, double and String fields in one SQLite database; the
 * row id is the column "id", copied into a long model field named id where there is one. Fields of
 * other types are kept out of the table.
 */
public class DataSupport {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    /**
     * Each call inserts a new row and writes the new row id back into the model, even when the
     * model was saved before. LitePal's save instead updates the existing row of a model that has
     * already been saved.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object value = f.get(this);
                values.put(f.getName(), value == null ? null : value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
            }
            long id = db.insert(table(getClass()), "id", values);
            Field idField = idField(getClass());
            if (idField != null) {
                idField.setLong(this, id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveAll(Collection<? extends DataSupport> models) {
        for (DataSupport model : models) {
            model.save();
        }
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db.update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass) {
        return db.delete(table(modelClass), null, null);
    }

    private static <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Field idField = idField(modelClass);
        if (idField != null) {
            fields.add(idField);
        }
        try (Cursor c = db.query(table(modelClass), null, null, null, null, null, "id", limit)) {
            while (c.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    Class<?> type = f.getType();
                    f.set(row, type == String.class ? c.getString(i) : type == boolean.class ? (Object) (c.getInt(i) != 0)
                            : type == int.class ? (Object) c.getInt(i) : type == long.class ? (Object) c.getLong(i) : (Object) c.getDouble(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                Class<?> type = f.getType();
                sql.append(", ").append(f.getName()).append(type == String.class ? " TEXT" : type == double.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static Field idField(Class<?> modelClass) {
        for (Field f : fields(modelClass)) {
            if (f.getName().equals("id")) {
                return f;
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field f : fields(modelClass)) {
            Class<?> type = f.getType();
            if (!f.getName().equals("id") && (type == String.class || type == int.class || type == long.class
                    || type == boolean.class || type == double.class)) {
                columns.add(f);
            }
        }
        return columns;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }
}
