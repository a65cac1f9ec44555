/*
 * Builds, on demand, the log line announcing an attempt to cancel a delayed in-app, naming the
 * controller's tag and the delayed payload's campaign id.
 */
package com.moengage.inapp.internal

internal class CancelScheduledCampaignRequested(
    private val controller: InAppController,
    private val delayedInAppData: DelayedInAppData
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} cancelScheduledCampaign(): Will try to cancel delayed in-app task for campaignId: ${delayedInAppData.payload.campaignId}"
    }
}
