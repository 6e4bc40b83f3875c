/*
 * Closes the extra-purchase list screen by finishing its activity outright.
 */
package com.torlanix.web.nywebview.addons

internal class ExtraPurchaseListCloseAction(
    private val activity: AddOnsExtraPurchaseListWebActivity
) : Function0<Unit> {
    override operator fun invoke() {
        activity.finish()
    }
}
