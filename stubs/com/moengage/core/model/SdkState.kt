// Stand-in for the MoEngage SDK's SdkState (not served here).
package com.moengage.core.model

enum class SdkState { ENABLED }
