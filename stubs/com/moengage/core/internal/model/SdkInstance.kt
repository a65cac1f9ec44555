// Stand-in for the MoEngage SDK's instance and its logger (not served here).
package com.moengage.core.internal.model

import android.util.Log
import com.moengage.core.MoEngage
import com.moengage.core.config.LogConfig
import com.moengage.core.model.SdkState

class SdkInstance(val config: MoEngage.Builder, val state: SdkState) {
  val logger = Logger(config.logConfig)
  /** Auto-dismissed in-apps, as campaign id to reason. */
  val autoDismissals = mutableListOf<Pair<String, String>>()
}

class Logger(private val logConfig: LogConfig) {
  /** Writes to android.util.Log when logLevel is within the configured level. */
  fun log(logLevel: Int = 3, message: () -> String) {
    // MoEngage levels 1 (error) to 5 (verbose) are Log.ERROR (6) down to Log.VERBOSE (2).
    if (logLevel <= logConfig.level) Log.println(7 - logLevel, "MoEngage", message())
  }
}
