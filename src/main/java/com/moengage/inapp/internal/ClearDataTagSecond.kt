/*
 * Yields the same clearData() prefix text as ClearDataTagFirst, built from the controller's tag
 * when invoked.
 */
package com.moengage.inapp.internal

internal class ClearDataTagSecond(
    private val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "${controller.tag} clearData() : "
    }
}
