/*
 * Checks which random source SdkAwareRandom picks at several SDK levels, and that
 * getJavaObjectType maps Kotlin classes to boxed Java classes. randomAt fakes
 * Build.VERSION.SDK_INT and then defines SdkAwareRandom again in a throwaway loader, so that its
 * level check runs anew. It puts the real level back afterwards so the rest of the run is not
 * affected.
 */
package app.random

import android.os.Build
import app.platform.PlatformRandom
import app.reflect.getJavaObjectType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class SdkAwareRandomTest {

    /** getRandom() of SdkAwareRandom loaded afresh (its SDK level is read once per load) at [sdk]. */
    private fun randomAt(sdk: Int): Any {
        val old = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            val loader = object : ClassLoader(javaClass.classLoader) {
                // Child-first only for app.random classes, which are defined here from their class
                // bytes so their static state starts fresh. Everything else, including
                // PlatformRandom and Random, comes from the parent, so the is-checks in the test
                // still compare the same classes.
                override fun loadClass(n: String, r: Boolean): Class<*> =
                    if (!n.startsWith("app.random.")) super.loadClass(n, r)
                    else findLoadedClass(n) ?: getResourceAsStream(n.replace('.', '/') + ".class")!!.readBytes().let { defineClass(n, it, 0, it.size) }
            }
            // Reflection is needed because this class is a different class from the SdkAwareRandom
            // the test was compiled against.
            val c = loader.loadClass(SdkAwareRandom::class.java.name)
            return c.getMethod("getRandom").invoke(c.getConstructor().newInstance())
        } finally {
            // Runs even if loading fails, so a bad case cannot leave a faked level behind.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", old)
        }
    }

    @Test
    fun randomBySdkAndObjectTypes() {
        // At Robolectric's own SDK level, a normally loaded SdkAwareRandom gives PlatformRandom.
        assertTrue(SdkAwareRandom().getRandom() is PlatformRandom)
        // Levels 34 and 0 both give PlatformRandom, while 33 gives the shared Random.Default
        // itself.
        assertTrue(randomAt(34) is PlatformRandom)
        assertTrue(randomAt(0) is PlatformRandom)
        assertSame(Random.Default, randomAt(33))
        // Int has to map to java.lang.Integer, not the primitive int class.
        assertEquals(Integer::class.java, Int::class.getJavaObjectType())
        assertEquals(String::class.java, String::class.getJavaObjectType())
    }
}
