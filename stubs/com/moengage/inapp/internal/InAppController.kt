// Stand-in for the MoEngage in-app module's internals (not served here): just what the 37 files in
// com.moengage.inapp.internal and the plugin call.
package com.moengage.inapp.internal

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta

class InAppController(val sdkInstance: SdkInstance) {
  val tag = "InApp_InAppController"
  val viewHandler = ViewHandler()
}

class InAppHandlerImpl {
  /** Keeps the activity that in-apps show on. */
  fun onStart(activity: Activity) {
    currentActivity = activity
  }

  companion object {
    var currentActivity: Activity? = null
  }
}

class ViewHandler {
  /** Removes the in-app of that campaign (a view tagged with its id) from the current activity. */
  fun dismissInApp(context: Context, meta: InAppConfigMeta): Boolean {
    val view = InAppHandlerImpl.currentActivity?.window?.decorView?.findViewWithTag<View>(meta.campaignId)
      ?: return false
    (view.parent as ViewGroup).removeView(view)
    return true
  }
}

class DelayedInAppData(val payload: CampaignPayload)

fun trackAutoDismiss(context: Context, sdkInstance: SdkInstance, meta: InAppConfigMeta, reason: String) {
  sdkInstance.autoDismissals.add(meta.campaignId to reason)
}
