/*
 * Builds the log line confirming that the test in-app session was written to the cache, prefixed
 * by the controller's tag.
 */
package com.moengage.inapp.internal

internal class HandleTestInAppSessionUpdated(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} handleTestInAppSession() : Test InApp session Updated to Cache"
    }
}
