/*
 * Builds the log line reporting that a test in-app session ended, including the given
 * SessionTerminationMeta through its string form after the controller's tag and the
 * onSessionTerminated() label.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.internal.model.enums.SessionTerminationMeta

internal class OnSessionTerminatedMeta(
    private val controller: InAppController,
    private val sessionTerminationMeta: SessionTerminationMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSessionTerminated(): TestInAppSession terminated: $sessionTerminationMeta"
    }
}
