/*
 * Builds the log line emitted before listeners receive lifecycle data; it embeds the controller's
 * tag and the InAppData through its string form.
 */
package com.moengage.inapp.internal

import com.moengage.inapp.model.InAppData

internal class NotifyLifecycleChangeData(
    private val controller: InAppController,
    private val data: InAppData
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} notifyLifecycleChange() : Notifying Listener with data: $data"
    }
}
