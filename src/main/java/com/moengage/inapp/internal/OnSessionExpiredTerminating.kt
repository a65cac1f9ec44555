/*
 * Builds the log line stating that the test in-app session has expired and is being terminated,
 * under the onSessionExpired() label.
 */
package com.moengage.inapp.internal

internal class OnSessionExpiredTerminating(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSessionExpired(): Test InApp Session Expired, terminating the session"
    }
}
