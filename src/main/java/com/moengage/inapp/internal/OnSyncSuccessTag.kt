/*
 * Returns the controller's tag plus the onSyncSuccess() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class OnSyncSuccessTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onSyncSuccess() : "
    }
}
