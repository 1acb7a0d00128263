/*
 * Converts a Kotlin class reference to its Java class, and swaps a primitive type for its boxed
 * wrapper. For example, Int::class gives java.lang.Integer instead of int.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
  // The cast throws ClassCastException if this KClass is not backed by
  // ClassBasedDeclarationContainer.
  val type = (this as ClassBasedDeclarationContainer).jClass as Class<T>
  return when (type.isPrimitive) {
    false -> type
    true -> {
      // 将基本类型映射为封箱类型
      when (type.name) {
        "int" -> Int::class.javaObjectType as Class<T>
        "long" -> Long::class.javaObjectType as Class<T>
        "short" -> Short::class.javaObjectType as Class<T>
        "byte" -> Byte::class.javaObjectType as Class<T>
        "double" -> Double::class.javaObjectType as Class<T>
        "float" -> Float::class.javaObjectType as Class<T>
        "boolean" -> Boolean::class.javaObjectType as Class<T>
        "char" -> Char::class.javaObjectType as Class<T>
        "void" -> Void::class.javaObjectType as Class<T>
        else -> type
      }
    }
  }
}
