/*
 * Builds the log line stating that the test in-app session data is being cleared, prefixed by the
 * controller's tag.
 */
package com.moengage.inapp.internal

internal class ClearTestInAppSessionClearing(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} clearTestInAppSession() : Clearing TestInApp Session Data"
    }
}
