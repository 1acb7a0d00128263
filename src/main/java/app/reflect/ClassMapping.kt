package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
  // The cast assumes this KClass is class-based.
  val type = (this as ClassBasedDeclarationContainer).jClass as Class<T>
  // Primitive classes map to their wrappers, for example Int::class gives java.lang.Integer, so
  // callers can use cast and isInstance on boxed values.
  return when (type.isPrimitive) {
    false -> type
    true -> {
      // 将基本类型映射为封箱类型
      when (type.name) {
        "int" -> java.lang.Integer::class.java as Class<T>
        "long" -> java.lang.Long::class.java as Class<T>
        "short" -> java.lang.Short::class.java as Class<T>
        "byte" -> java.lang.Byte::class.java as Class<T>
        "double" -> java.lang.Double::class.java as Class<T>
        "float" -> java.lang.Float::class.java as Class<T>
        "boolean" -> java.lang.Boolean::class.java as Class<T>
        "char" -> java.lang.Character::class.java as Class<T>
        "void" -> java.lang.Void::class.java as Class<T>
        else -> type
      }
    }
  }
}
