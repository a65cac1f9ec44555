/*
 * Builds the log line recording that the test in-app session termination task has run, prefixed by
 * the controller's tag.
 */
package com.moengage.inapp.internal

internal class OnSessionExpiredTaskExecuted(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSessionExpired() : Test InApp Session Termination Task Executed "
    }
}
