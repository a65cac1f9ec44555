/*
 * Exercises the plugin's MoEngage calls through Engine against the stubbed SDK: initialisation,
 * handing over the activity, in-app click handling and context-based dismissal. What each test
 * reads is kept in singletons: MoEInitializer.defaultInstance, InAppHandlerImpl.currentActivity
 * and MoEInAppHelper's listener. For that reason each test first makes the channel call that sets
 * the value it reads. The dismissal test depends on call order: initialise, then attach the
 * activity, then build a controller over the default instance that the first call made.
 */
package com.dalterix.sharpsell

import android.content.Intent
import android.net.Uri
import android.view.View
import com.moengage.core.model.SdkState
import com.moengage.flutter.MoEInitializer
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.InAppHandlerImpl
import com.moengage.inapp.internal.RemoveContextBasedDismiss
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.inapp.model.ClickData
import com.moengage.inapp.model.actions.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MoEngageTest {
  private val engine = Engine()

  @Test
  fun initializeMoengageKeepsTheDefaultInstanceAndRepliesTheSameWithoutAnId() {
    assertEquals("success: successfully initialised", engine.call("initializeMoengage", mapOf("moEngageAppId" to "APP1")).toString())
    val instance = MoEInitializer.defaultInstance!!
    assertEquals("APP1", instance.config.appId)
    assertEquals(R.drawable.sharpsell_notification_icon, instance.config.notificationConfig.smallIcon)
    assertEquals(5, instance.config.logConfig.level)
    assertTrue(instance.config.fcmConfig.isRegistrationEnabled)
    assertEquals(SdkState.ENABLED, instance.state)

    // Without moEngageAppId the call still succeeds and leaves the existing default instance in
    // place. This is checked by identity, not equality.
    assertEquals("success: successfully initialised", engine.call("initializeMoengage", emptyMap<String, Any>()).toString())
    assertSame(instance, MoEInitializer.defaultInstance)
  }

  @Test
  fun moEngageAttachNativeActivityHandsOnTheActivityAndIsFalseWithoutOne() {
    assertEquals("success: true", engine.call("moEngageAttachNativeActivity").toString())
    // The plugin hands the engine's activity to InAppHandlerImpl, where the in-app stub later
    // looks up shown views.
    assertSame(engine.activity, InAppHandlerImpl.currentActivity)
    // An Engine built without an activity gives the plugin nothing to hand on, so it replies
    // false.
    assertEquals("success: false", Engine(withActivity = false).call("moEngageAttachNativeActivity").toString())
  }

  @Test
  fun inAppNavigationClickOpensItsUrl() {
    // This call only registers the click listener. The click itself is simulated next by calling
    // the listener with a NavigationAction, where true means it was handled.
    engine.call("inapp_click")
    assertTrue(MoEInAppHelper.getInstance().clickActionListener!!.onClick(ClickData(NavigationAction("https://offers.example/1"))))
    val view = engine.startedActivity()!!
    assertEquals(Intent.ACTION_VIEW, view.action)
    assertEquals(Uri.parse("https://offers.example/1"), view.data)
  }

  @Test
  fun removeContextBasedDismissRemovesTheShownInAppAndTracksItOnlyThen() {
    engine.call("initializeMoengage", mapOf("moEngageAppId" to "APP1"))
    engine.call("moEngageAttachNativeActivity")
    // The controller wraps the instance created by the initialise call, so the dismissal is
    // recorded on that same SdkInstance.
    val controller = InAppController(MoEInitializer.defaultInstance!!)
    // The stub ViewHandler finds an in-app as a view tagged with its campaign id under the current
    // activity's decor view. Tagging this view c1 therefore makes it count as a shown in-app.
    val inApp = View(engine.activity).apply { tag = "c1" }
    engine.activity!!.addContentView(inApp, android.view.ViewGroup.LayoutParams(10, 10))

    RemoveContextBasedDismiss(controller, engine.app, InAppConfigMeta("c1")).invoke()
    // The log line is matched exactly, so changing the controller tag or the message text breaks
    // this assertion.
    assertTrue(ShadowLog.getLogs().any { it.msg == "InApp_InAppController removeContextBasedInAppsIfRequired() : removing c1" })
    assertNull(inApp.parent)
    assertEquals(listOf("c1" to "context_change"), controller.sdkInstance.autoDismissals)

    // A second run finds no view tagged c1, so nothing is removed and no second dismissal is
    // tracked.
    RemoveContextBasedDismiss(controller, engine.app, InAppConfigMeta("c1")).invoke()
    assertEquals(1, controller.sdkInstance.autoDismissals.size)
  }
}
