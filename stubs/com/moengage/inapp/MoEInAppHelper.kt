// Stand-in for the MoEngage in-app helper (not served here): keeps the click listener for the in-app UI.
package com.moengage.inapp

import com.moengage.inapp.listeners.OnClickActionListener

class MoEInAppHelper private constructor() {
  var clickActionListener: OnClickActionListener? = null
    private set

  fun setClickActionListener(listener: OnClickActionListener) {
    clickActionListener = listener
  }

  companion object {
    private val instance = MoEInAppHelper()

    @JvmStatic
    fun getInstance() = instance
  }
}
