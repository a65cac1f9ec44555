/*
 * Returns the controller's tag plus the onAppBackground() label as a log prefix.
 */
package com.moengage.inapp.internal

internal class OnAppBackgroundTag(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} onAppBackground() : "
    }
}
