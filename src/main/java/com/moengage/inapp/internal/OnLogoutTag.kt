/*
 * Returns the controller's tag plus the onLogout() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class OnLogoutTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onLogout() : "
    }
}
