// Stand-in for the ad SDK's JSON model base: @JsonParseNode fields filled from and
// written to org.json by key, nested models and lists of them included.
package xyz.calretra.ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class BaseInfo {
    private boolean parseException;

    public BaseInfo() {
    }

    public BaseInfo(String data) {
        try {
            fromJson(new JSONObject(data));
        } catch (Exception e) {
            parseException = true;
        }
    }

    public boolean hasParseException() {
        return parseException;
    }

    public void fromJson(JSONObject json) throws JSONException {
        for (Field f : fields(getClass())) {
            Object v = json.opt(f.getAnnotation(JsonParseNode.class).key());
            try {
                if (v != null && v != JSONObject.NULL) f.set(this, read(f.getGenericType(), v));
            } catch (Exception e) {
                throw new JSONException(f.getName() + ": " + e);
            }
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Field f : fields(getClass())) {
            try {
                Object v = f.get(this);
                if (v != null) json.put(f.getAnnotation(JsonParseNode.class).key(), write(v));
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    protected <T extends BaseInfo> T copyTo(T target) {
        try {
            target.fromJson(toJson());
        } catch (JSONException ignored) {
        }
        return target;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != BaseInfo.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(JsonParseNode.class)) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Object read(Type type, Object v) throws Exception {
        Class<?> t = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (t == String.class) return v.toString();
        if (t == boolean.class || t == Boolean.class) return v instanceof Boolean ? v : "1".equals(v.toString()) || "true".equalsIgnoreCase(v.toString());
        Number n = v instanceof Number ? (Number) v : t.isPrimitive() || Number.class.isAssignableFrom(t) ? Double.valueOf(v.toString()) : null;
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (BaseInfo.class.isAssignableFrom(t)) {
            Constructor<?> ctor = t.getDeclaredConstructor();
            ctor.setAccessible(true);
            BaseInfo model = (BaseInfo) ctor.newInstance();
            model.fromJson((JSONObject) v);
            return model;
        }
        if (List.class.isAssignableFrom(t)) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(array.isNull(i) ? null : read(item, array.get(i)));
            return list;
        }
        return v;
    }

    private static Object write(Object v) {
        if (v instanceof BaseInfo) return ((BaseInfo) v).toJson();
        if (v instanceof List) {
            JSONArray array = new JSONArray();
            for (Object o : (List<?>) v) array.put(o == null ? JSONObject.NULL : write(o));
            return array;
        }
        return v;
    }
}
