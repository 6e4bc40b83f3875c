/*
 * Saves the content list's first-visible status into the view model's repository as its second
 * visible status.
 */
package com.torlanix.navigationpage.multilayer

import app.sidebar.MultiLayerContentViewModel
import sidebar2.FirstVisibleSidebarStatus

internal class ContentVisibleStatusSetter(
    private val receiver: MultiLayerContentViewModel
) : (FirstVisibleSidebarStatus) -> Unit {
    override fun invoke(status: FirstVisibleSidebarStatus) {
        receiver.repository.secondVisibleStatus = status
    }
}
