// Stand-in for the MoEngage SDK (not served here): the builder of an instance's configuration.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig

class MoEngage {
  class Builder(val application: Application, val appId: String) {
    var logConfig = LogConfig(3, false)
      private set
    var fcmConfig = FcmConfig(false)
      private set
    var notificationConfig = NotificationConfig(0, 0)
      private set

    fun configureLogs(config: LogConfig) = apply { logConfig = config }
    fun configureFcm(config: FcmConfig) = apply { fcmConfig = config }
    fun configureNotificationMetaData(config: NotificationConfig) = apply { notificationConfig = config }
  }
}
