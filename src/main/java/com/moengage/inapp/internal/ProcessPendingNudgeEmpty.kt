/*
 * Returns the controller's tag plus the processPendingNudgeCalls() label, the same text that
 * ProcessPendingNudgeTag produces.
 */
package com.moengage.inapp.internal

internal class ProcessPendingNudgeEmpty(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} processPendingNudgeCalls() : "
    }
}
