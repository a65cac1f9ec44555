/*
 * Builds the log line that marks the start of the check for an existing test in-app session.
 */
package com.moengage.inapp.internal

internal class HandleTestInAppSessionCheck(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} handleTestInAppSession() : Check test InApp session if exists"
    }
}
