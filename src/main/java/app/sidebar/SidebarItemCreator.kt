package app.sidebar

import android.content.Context
import app.account.PageType
import app.config2.ContentType
import app.navigation5.DialogType
import app.navigation5.NavigationDestination
import app.navigation5.SidebarAction
import app.navigation5.SidebarContent
import app.navigation5.SidebarItemAnalyticsInfo
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import sidebar3.SidebarEmptyContentNavItem
import sidebar4.SidebarItem

/**
 * Builds the first-layer entries of the multi-layer sidebar. An entry without a second layer shows
 * an empty content page that carries the entry's own action.
 */
class SidebarItemCreator(val context: Context) {

    /** An entry that opens [destination]; it may be pre-selected. */
    fun createNavItem(title: String, destination: NavigationDestination): SidebarItem.NormalItem =
        createItem(title, SidebarAction.NavAction(destination), canBePreSelected = true)

    /** An entry that opens the [dialogType] dialog (barcodes, share); never pre-selected. */
    fun createShareItem(title: String, dialogType: DialogType): SidebarItem.NormalItem =
        createItem(title, SidebarAction.DialogAction(dialogType), canBePreSelected = false)

    /** An entry that starts the [apiType] request (the referee profile); never pre-selected. */
    fun createApiItem(title: String, apiType: app.navigation5.RefereeMenuType): SidebarItem.NormalItem =
        createItem(title, SidebarAction.ApiTriggerAction(apiType), canBePreSelected = false)

    /**
     * The info module list of [pageType] (Article, Album or Video), titled with the module's
     * display name from the app config, as the single-layer sidebar does.
     */
    fun createArticleTypeItem(pageType: PageType): SidebarItem.NormalItem {
        val contentType = when (pageType) {
            PageType.Album -> ContentType.Album
            PageType.Video -> ContentType.Video
            else -> ContentType.Article
        }
        val title = ConfigManager.moduleMap[contentType.name]?.get("defaultDisplayName").orEmpty()
        return createNavItem(title, NavigationDestination.InfoDestination(title, pageType))
    }

    fun createItem(
        title: String,
        action: SidebarAction,
        canBePreSelected: Boolean,
        contentLink: String? = null,
    ): SidebarItem.NormalItem {
        val analyticsInfo = analyticsInfo(title, null, contentLink)
        return SidebarItem.NormalItem(
            sidebarTitle = title,
            action = action,
            content = SidebarContent.EmptyContent(SidebarEmptyContentNavItem(title, action, analyticsInfo)),
            canBePreSelected = canBePreSelected,
            analyticsInfo = analyticsInfo,
        )
    }

    /** Tracking data of a sidebar tap, under the sidebar content type unless [contentType] is given. */
    fun analyticsInfo(
        itemName: String,
        itemId: String?,
        contentLink: String?,
        contentType: String = context.getString(StringRes2.fa_sidebar),
    ): SidebarItemAnalyticsInfo = SidebarItemAnalyticsInfo(contentType, itemId, itemName, contentLink)

    companion object {
        /** A section header; it has no action. */
        @JvmStatic
        fun createSectionItem(title: String): SidebarItem.SectionItem = SidebarItem.SectionItem(title)
    }
}
