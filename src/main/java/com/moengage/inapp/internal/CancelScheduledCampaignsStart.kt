/*
 * Builds the log line stating that cancellation of the scheduled in-app campaigns is about to
 * begin, prefixed by the controller's tag.
 */
package com.moengage.inapp.internal

internal class CancelScheduledCampaignsStart(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} cancelScheduledCampaigns(): will try to cancel the scheduled in-app campaigns"
    }
}
