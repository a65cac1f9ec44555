// Stand-in for the MoEngage Flutter SDK's initialiser (not served here): keeps the default instance.
package com.moengage.flutter

import android.content.Context
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.SdkState

object MoEInitializer {
  var defaultInstance: SdkInstance? = null
    private set

  fun initialiseDefaultInstance(context: Context, builder: MoEngage.Builder, sdkState: SdkState) {
    defaultInstance = SdkInstance(builder, sdkState)
  }
}
