/*
 * Saves the first-layer list's visible status into the view model's repository, replacing what was
 * saved before.
 */
package com.torlanix.navigationpage.multilayer

import app.sidebar.MultiLayerNavigationViewModel
import sidebar2.FirstVisibleSidebarStatus

internal class FirstLayerVisibleStatusSetter(
    private val receiver: MultiLayerNavigationViewModel
) : (FirstVisibleSidebarStatus) -> Unit {
    override fun invoke(status: FirstVisibleSidebarStatus) {
        receiver.repo.firstVisibleStatus = status
    }
}
