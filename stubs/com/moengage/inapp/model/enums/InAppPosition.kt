// Stand-in for the MoEngage in-app position (not served here).
package com.moengage.inapp.model.enums

enum class InAppPosition
