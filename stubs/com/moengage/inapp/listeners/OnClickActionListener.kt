// Stand-in for the MoEngage in-app click listener (not served here).
package com.moengage.inapp.listeners

import com.moengage.inapp.model.ClickData

interface OnClickActionListener {
  fun onClick(clickData: ClickData): Boolean
}
