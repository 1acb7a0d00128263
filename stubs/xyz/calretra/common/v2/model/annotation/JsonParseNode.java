// Stand-in for the ad SDK's common library: maps a field to a JSON key.
package xyz.calretra.common.v2.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonParseNode {
    String key();
}
