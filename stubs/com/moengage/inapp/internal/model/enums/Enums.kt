// Stand-in for the MoEngage in-app internal enums (not served here).
package com.moengage.inapp.internal.model.enums

enum class LifecycleType

enum class SessionTerminationMeta
