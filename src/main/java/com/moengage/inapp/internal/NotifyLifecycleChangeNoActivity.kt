/*
 * Builds the log line explaining that lifecycle listeners cannot be notified because there is no
 * activity instance.
 */
package com.moengage.inapp.internal

internal class NotifyLifecycleChangeNoActivity(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} notifyLifecycleChange() : Cannot notify listeners, activity instance is null"
    }
}
