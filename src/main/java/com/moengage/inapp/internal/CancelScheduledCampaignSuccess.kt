/*
 * Builds, on demand, the log line reporting that a delayed in-app task was cancelled, prefixed
 * with the controller's tag and naming the payload's campaign id.
 */
package com.moengage.inapp.internal

internal class CancelScheduledCampaignSuccess(
    private val controller: InAppController,
    private val delayedInAppData: DelayedInAppData
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} cancelScheduledCampaign(): Successfully cancelled delayed in-app task for campaignId: ${delayedInAppData.payload.campaignId}"
    }
}
