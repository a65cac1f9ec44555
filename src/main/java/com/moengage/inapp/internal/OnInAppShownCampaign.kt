/*
 * Builds the log line for a shown in-app from the controller's tag, the onInAppShown() label and
 * the payload's campaign id.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.internal.model.CampaignPayload

internal class OnInAppShownCampaign(
    private val controller: InAppController,
    private val payload: CampaignPayload
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onInAppShown() : ${payload.campaignId}"
    }
}
