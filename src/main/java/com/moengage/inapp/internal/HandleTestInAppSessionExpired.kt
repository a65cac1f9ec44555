/*
 * Builds the log line reporting that the test in-app session has expired and is being terminated,
 * prefixed by the controller's tag.
 */
package com.moengage.inapp.internal

internal class HandleTestInAppSessionExpired(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} handleTestInAppSession(): Test InApp Session Expired, terminating the session"
    }
}
