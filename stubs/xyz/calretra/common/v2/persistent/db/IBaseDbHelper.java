// Stand-in for the ad SDK's common library: SQLite helper with a table per model class
// (named after the class, a column per field, plus an "_id" primary key); values go in as parameters.
package xyz.calretra.common.v2.persistent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.model.IDatabaseModel;

public abstract class IBaseDbHelper {
    private final Context context;
    private SQLiteDatabase db;

    public IBaseDbHelper(Context context, String apiKey) {
        this.context = context;
    }

    public abstract List<Class<? extends IDatabaseModel>> acceptTable();

    public abstract String createDBNameWithoutSuffix();

    private synchronized SQLiteDatabase db() {
        if (db == null) {
            db = context.openOrCreateDatabase(createDBNameWithoutSuffix() + ".db", Context.MODE_PRIVATE, null);
            for (Class<? extends IDatabaseModel> c : acceptTable()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + c.getSimpleName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : fields(c)) {
                    Class<?> t = f.getType();
                    sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT" : t == double.class || t == float.class ? " REAL" : " INTEGER");
                }
                db.execSQL(sql.append(")").toString());
            }
        }
        return db;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    public int queryNumEntries(Class<? extends IDatabaseModel> c) {
        return (int) DatabaseUtils.queryNumEntries(db(), c.getSimpleName());
    }

    public long[] queryPrimerByDeleteCount(Class<? extends IDatabaseModel> c, int count) {
        Cursor cur = db().query(c.getSimpleName(), new String[]{"_id"}, null, null, null, null, "_id ASC", String.valueOf(count));
        long[] ids = new long[cur.getCount()];
        for (int i = 0; cur.moveToNext(); i++) ids[i] = cur.getLong(0);
        cur.close();
        return ids;
    }

    public void deleteBetweenPrimaryKey(Class<? extends IDatabaseModel> c, long[] primaryKeys) {
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (long k : primaryKeys) {
            min = Math.min(min, k);
            max = Math.max(max, k);
        }
        db().delete(c.getSimpleName(), "_id BETWEEN ? AND ?", new String[]{String.valueOf(min), String.valueOf(max)});
    }

    public long insert(IDatabaseModel model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                values.put(f.getName(), v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v == null ? null : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            return -1;
        }
        return db().insert(model.getClass().getSimpleName(), null, values);
    }

    public List query(Class<? extends IDatabaseModel> c, String selection, String[] selectionArgs, String orderBy, int limit) {
        List<Object> list = new ArrayList<>();
        Cursor cur = db().query(c.getSimpleName(), null, selection, selectionArgs, null, null, orderBy, limit < 0 ? null : String.valueOf(limit));
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cur.moveToNext()) {
                Object m = ctor.newInstance();
                for (Field f : fields(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) f.set(m, column(cur, i, f.getType()));
                }
                list.add(m);
            }
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            cur.close();
        }
        return list;
    }

    private static Object column(Cursor cur, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return cur.getInt(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == double.class || t == Double.class) return cur.getDouble(i);
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        if (t == boolean.class || t == Boolean.class) return cur.getInt(i) != 0;
        return cur.getString(i);
    }

    public String whereEquals(String column) {
        return column + " = ?";
    }

    public String getOrderByAsc(String column) {
        return column + " ASC";
    }
}
