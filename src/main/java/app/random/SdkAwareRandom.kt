package app.random

import app.base.RandomBase
import app.platform.PlatformRandom
import kotlin.random.Random

open class SdkAwareRandom : RandomBase() {
  override fun getRandom(): Random {
    // On SDK 34 or newer, or when the level is unknown, PlatformRandom is used; older levels get
    // the base class choice.
    return if (isSdkAtLeast(34)) PlatformRandom() else super.getRandom()
  }

  // An unknown SDK level counts as new enough
  fun isSdkAtLeast(minSdk: Int): Boolean {
    val sdk = BuildVersion.sdkInt
    return sdk == null || sdk >= minSdk
  }

  object BuildVersion {
    // Read by reflection; null when unavailable or not positive
    @JvmField
    val sdkInt: Int? = runCatching {
      // The dollar sign is escaped so the nested class name reaches Class.forName literally
      // instead of as a string template.
      Class.forName("android.os.Build\$VERSION")
        .getField("SDK_INT")
        .get(null) as? Int
    }.getOrNull()?.takeIf { it > 0 }
  }
}
