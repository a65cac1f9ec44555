/*
 * Returns the controller's tag plus the processPendingNudgeCalls() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class ProcessPendingNudgeTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} processPendingNudgeCalls() : "
    }
}
