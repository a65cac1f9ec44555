/*
 * Returns the controller's tag plus the onLogoutComplete() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class OnLogoutCompleteTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onLogoutComplete() : "
    }
}
