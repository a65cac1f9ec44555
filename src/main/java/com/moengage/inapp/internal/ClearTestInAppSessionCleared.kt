/*
 * Builds the log line confirming that the test in-app session data was cleared, prefixed by the
 * controller's tag.
 */
package com.moengage.inapp.internal

internal class ClearTestInAppSessionCleared(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} clearTestInAppSession() : Test InApp Session cleared"
    }
}
