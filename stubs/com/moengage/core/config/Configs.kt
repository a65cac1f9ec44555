// Stand-in for the MoEngage SDK's configuration classes (not served here).
package com.moengage.core.config

/** level: 1 error, 2 warn, 3 info, 4 debug, 5 verbose. */
class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)

class FcmConfig(val isRegistrationEnabled: Boolean)

class NotificationConfig(val smallIcon: Int, val largeIcon: Int)
