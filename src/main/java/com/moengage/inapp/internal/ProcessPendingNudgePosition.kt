/*
 * Builds the log line announcing which InAppPosition the pending nudge calls are processed for,
 * written after the controller's tag and the processPendingNudgeCalls() label.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.model.enums.InAppPosition

internal class ProcessPendingNudgePosition(
    private val controller: InAppController,
    private val position: InAppPosition
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} processPendingNudgeCalls() :  will process for position: $position"
    }
}
