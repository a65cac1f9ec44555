/*
 * Builds the log line naming the campaign id that removeContextBasedInAppsIfRequired() is about to
 * remove; RemoveContextBasedDismiss passes it to the logger before dismissing.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta

internal class RemoveContextBasedRemoving(
    private val controller: InAppController,
    private val meta: InAppConfigMeta
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} removeContextBasedInAppsIfRequired() : removing ${meta.campaignId}"
    }
}
