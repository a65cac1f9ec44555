/*
 * Returns the controller's tag plus the onAppOpen() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class OnAppOpenTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onAppOpen() : "
    }
}
