/*
 * Builds the onSessionExpired() log line announcing that the test in-app session is being
 * terminated, prefixed by the controller's tag.
 */
package com.moengage.inapp.internal

internal class OnSessionExpiredTerminatingSession(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSessionExpired() : Terminating Test InApp Session "
    }
}
