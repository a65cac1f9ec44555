/*
 * Builds the log line naming the context-based campaign whose context is about to be validated,
 * reading the id from the campaign's meta after the controller's tag.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.internal.model.meta.InAppCampaign

internal class RemoveContextBasedValidate(
    private val controller: InAppController,
    private val contextBasedInApp: InAppCampaign
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} removeContextBasedInAppsIfRequired() : will validate context for  ${contextBasedInApp.campaignMeta.campaignId}"
    }
}
