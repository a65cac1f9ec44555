/*
 * First logs, through the controller's SDK logger, which campaign is being removed. It then asks
 * the controller's view handler to dismiss that in-app for the given context and, if that
 * succeeds, records an auto-dismiss with the reason "context_change".
 */
package com.moengage.inapp.internal

import android.content.Context
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta

internal class RemoveContextBasedDismiss(
    private val controller: InAppController,
    private val context: Context,
    private val meta: InAppConfigMeta
) : Function0<Unit> {
    override fun invoke() {
        controller.sdkInstance.logger.log(message = RemoveContextBasedRemoving(controller, meta))
        // Auto-dismiss is tracked only when the in-app was actually dismissed
        if (controller.viewHandler.dismissInApp(context, meta)) {
            trackAutoDismiss(context, controller.sdkInstance, meta, "context_change")
        }
    }
}
