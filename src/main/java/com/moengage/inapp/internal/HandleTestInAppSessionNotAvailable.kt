/*
 * Builds the log line stating that no test in-app session exists, so handling returns early,
 * prefixed by the controller's tag.
 */
package com.moengage.inapp.internal

internal class HandleTestInAppSessionNotAvailable(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} handleTestInAppSession() : Test InApp session not available, returning"
    }
}
