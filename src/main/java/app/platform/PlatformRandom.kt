/*
 * Adapts the per-thread ThreadLocalRandom to Kotlin's Random interface.
 */
package app.platform

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

// A Random backed by the platform's ThreadLocalRandom
class PlatformRandom : Random() {
  /**
   * Keeps the top bitCount bits of one 32-bit draw, e.g. 3 bits shifts right by 29. Zero has its
   * own case because on the JVM ushr 32 shifts by 0 and would return the whole int.
   */
  override fun nextBits(bitCount: Int): Int =
    if (bitCount == 0) 0 else ThreadLocalRandom.current().nextInt() ushr (32 - bitCount)
}
