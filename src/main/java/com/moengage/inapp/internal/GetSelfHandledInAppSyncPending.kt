/*
 * Builds the log line noting that getSelfHandledInApp() found the in-app sync still pending,
 * prefixed by the controller's tag.
 */
package com.moengage.inapp.internal

internal class GetSelfHandledInAppSyncPending(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} getSelfHandledInApp() : InApp sync pending."
    }
}
