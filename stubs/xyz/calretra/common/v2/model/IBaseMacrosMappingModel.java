// Stand-in for the ad SDK's common library: @MacrosReplace fields to a macro->value map.
package xyz.calretra.common.v2.model;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import xyz.calretra.common.v2.model.annotation.MacrosReplace;

public abstract class IBaseMacrosMappingModel {
    public Map<String, String> getMacrosReplaceMap() {
        Map<String, String> map = new HashMap<>();
        for (Class<?> c = getClass(); c != IBaseMacrosMappingModel.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                MacrosReplace m = f.getAnnotation(MacrosReplace.class);
                if (m == null) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    map.put(m.macros(), v == null ? "" : String.valueOf(v));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
