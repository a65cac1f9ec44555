package com.dalterix.sharpsell

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharpsellPluginTest {
  @Test
  fun getPlatformVersionRepliesTheReleaseAndOtherMethodsAreNotImplemented() {
    val engine = Engine()
    assertEquals("success: Android ${android.os.Build.VERSION.RELEASE}", engine.call("getPlatformVersion").toString())
    assertEquals("not implemented", engine.call("noSuchMethod").toString())
  }
}
