/*
 * Returns the controller's tag plus the onAppClose() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class OnAppCloseTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onAppClose() : "
    }
}
