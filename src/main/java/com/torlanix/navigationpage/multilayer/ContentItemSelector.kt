/*
 * Handles a tap on a content item. It records the item's analytics info, then turns the item's
 * action into a value on one of the view model's request streams for observers to act on.
 */
package com.torlanix.navigationpage.multilayer

import app.navigation5.RefereeMenuType
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import app.sidebar.MultiLayerContentViewModel

internal class ContentItemSelector(
    private val receiver: MultiLayerContentViewModel
) : (SidebarAction, SidebarItemAnalyticsInfo) -> Unit {
    override fun invoke(action: SidebarAction, analyticsInfo: SidebarItemAnalyticsInfo) {
        receiver.mutableAnalyticsInfo.value = analyticsInfo

        when (action) {
            is SidebarAction.CustomLinkAction -> {
                receiver.usageRequestStrings.value = action.url
            }

            is SidebarAction.NavAction -> {
                receiver.usageRequests.value = action.navType.action()
            }

            is SidebarAction.DialogAction -> {
                receiver.refereeRequests.value = action.dialogType
            }

            is SidebarAction.ApiTriggerAction -> {
                val apiType = action.apiType
                // The loading flag is raised for every API trigger type, but only the Referee type
                // starts a request, and that call forces a status fetch.
                receiver.mutableLoading.value = true
                when (apiType) {
                    RefereeMenuType.Referee -> {
                        receiver.callGetAppRefereeProfile(forceGetStatus = true)
                    }
                    else -> Unit
                }
            }

            else -> Unit
        }
    }
}
