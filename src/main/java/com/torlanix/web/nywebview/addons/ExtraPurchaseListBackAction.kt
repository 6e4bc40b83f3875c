/*
 * Turns a tap on the navigation icon into a system back press, and ignores the tap while the bar
 * shows HeaderBackIcon.Nothing.
 */
package com.torlanix.web.nywebview.addons

import headerback.HeaderBackIcon

internal class ExtraPurchaseListBackAction(
    private val activity: AddOnsExtraPurchaseListWebActivity
) : Function0<Unit> {
    override operator fun invoke() {
        val navigationIcon = activity.navigationState.value
        if (navigationIcon != HeaderBackIcon.Nothing) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
