/*
 * Builds the log line stating that a pending getSelfHandledInApp() request is processed after a
 * successful sync.
 */
package com.moengage.inapp.internal

internal class OnSyncSuccessSelfHandled(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSyncSuccess() : Processing pending getSelfHandledInApp()"
    }
}
