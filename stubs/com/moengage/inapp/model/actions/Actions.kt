// Stand-in for the MoEngage in-app actions (not served here).
package com.moengage.inapp.model.actions

open class Action

class NavigationAction(val navigationUrl: String) : Action()
