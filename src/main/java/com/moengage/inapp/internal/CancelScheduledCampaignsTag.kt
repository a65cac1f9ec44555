/*
 * Returns the controller's tag followed by the cancelScheduledCampaigns() label, built only when
 * invoked.
 */
package com.moengage.inapp.internal

internal class CancelScheduledCampaignsTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} cancelScheduledCampaigns():"
    }
}
