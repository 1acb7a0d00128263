/*
 * Supplies a Kotlin random source that subclasses can swap out by overriding getRandom.
 */
package app.base

import kotlin.random.Random

open class RandomBase {
  // The base choice: Kotlin's default random source
  open fun getRandom(): Random = Random.Default
}
