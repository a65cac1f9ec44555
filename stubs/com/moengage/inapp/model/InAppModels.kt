// Stand-in for the MoEngage in-app model classes (not served here).
package com.moengage.inapp.model

import com.moengage.inapp.model.actions.Action

class ClickData(val action: Action)

class InAppData
