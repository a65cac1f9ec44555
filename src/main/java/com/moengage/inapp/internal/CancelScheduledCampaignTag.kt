/*
 * Returns the controller's tag followed by the cancelScheduledCampaign() label, as a log prefix
 * built only when invoked.
 */
package com.moengage.inapp.internal

internal class CancelScheduledCampaignTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} cancelScheduledCampaign(): "
    }
}
