/*
 * Builds the log line emitted before lifecycle listeners are notified, naming the campaign id from
 * the config meta and the lifecycle type.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.inapp.internal.model.enums.LifecycleType

internal class NotifyLifecycleChangeEvent(
    private val controller: InAppController,
    private val inAppConfigMeta: InAppConfigMeta,
    private val lifecycleType: LifecycleType
) : Function0<String> {
    override fun invoke(): String {
        // The two literals are joined with +, so the output reads as one line: the tag and method
        // label, then the campaign id and the lifecycle type's string form.
        return "${controller.tag} notifyLifecycleChange() : " + "Will try to notify listeners, campaignId: ${inAppConfigMeta.campaignId}, lifecycle event: $lifecycleType"
    }
}
