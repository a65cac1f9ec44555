/*
 * Builds the log line stating that a pending showInApp() request is processed after a successful
 * sync.
 */
package com.moengage.inapp.internal

internal class OnSyncSuccessShowInApp(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSyncSuccess() : Processing pending showInApp()"
    }
}
