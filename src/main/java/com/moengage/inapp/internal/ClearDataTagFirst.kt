/*
 * Yields the controller's tag plus the clearData() label as a log prefix when invoked.
 */
package com.moengage.inapp.internal

internal class ClearDataTagFirst(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} clearData() : "
    }
}
