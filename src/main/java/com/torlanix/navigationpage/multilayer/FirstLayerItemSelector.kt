/*
 * Handles a tap on a first-layer sidebar item. It marks the item selected in the first-layer list,
 * selects it in the view model and records its analytics info. It then emits one event per action
 * type for observers to handle.
 */
package com.torlanix.navigationpage.multilayer

import app.navigation5.RefereeMenuType
import app.navigation5.SidebarAction
import app.sidebar.MultiLayerNavigationViewModel
import app.sidebar.appRefereeProfileSuspend
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sidebar4.SidebarItem

internal class FirstLayerItemSelector(
    private val receiver: MultiLayerNavigationViewModel
) : (SidebarItem.NormalItem) -> Unit {
    override fun invoke(item: SidebarItem.NormalItem) {
        // Passes the list currently held, which is null while the live data has no value.
        receiver.updateFirstLayer(
            items = receiver.firstLayerLiveData.value?.itemList,
            selectedItem = item
        )
        receiver.selectItem(item = item)
        receiver.secondLayerLiveData.value = item.analyticsInfo

        when (val action = item.action) {
            is SidebarAction.NavAction -> {
                receiver.storeEvent.value = action.navType.action()
            }
            is SidebarAction.CustomLinkAction -> {
                receiver.titleEvent.value = action.url
            }
            is SidebarAction.DialogAction -> {
                receiver.barcodeEvent.value = action.dialogType
            }
            is SidebarAction.ApiTriggerAction -> {
                val apiType = action.apiType
                receiver.progressLiveData.value = true
                when (apiType) {
                    RefereeMenuType.Referee -> {
                        // Launched in the view model scope, so the request is cancelled when the
                        // view model is cleared; the progress flag above is raised even for types
                        // that start nothing.
                        receiver.viewModelScope.launch { receiver.appRefereeProfileSuspend(logErrors = true) }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }
}
