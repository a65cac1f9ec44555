/*
 * Returns the controller's tag plus the getSelfHandledInApp() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class GetSelfHandledInAppTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} getSelfHandledInApp() : "
    }
}
