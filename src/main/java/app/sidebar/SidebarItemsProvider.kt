/*
 * Builds the first-layer sidebar entries from four kinds of input, one buildItems overload for
 * each: activities, categories, the custom link menu, and the closing app-setting entries. Every
 * entry and child row gets its tracking data from itemCreator.analyticsInfo, with a content-type
 * string read from resources for that kind of input. The entry and its second layer share one list
 * object (ParentAction and TextContent, CategoryParentAction and GridContent), so the action and
 * the shown content always match. Only three levels of category or link children are read;
 * anything deeper is not shown.
 */
package app.sidebar

import app.coupon.detail.SidebarShopInfo
import app.invitecode.InviteCodePrefs
import app.navigation5.DialogType
import app.navigation5.NavigationDestination
import app.navigation5.RefereeMenuType
import app.navigation5.SidebarAction
import app.navigation5.SidebarContent
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import sidebar3.DisplayType
import sidebar3.SidebarCategoryNavItem
import sidebar3.SidebarContentItem
import sidebar4.SidebarItem
import startup3.R
import talvirel.SharedPreferencesWrapper

/**
 * Turns the sidebar data (activities, categories, custom links) and the app settings into the
 * first-layer entries of the multi-layer sidebar; the second layer of an entry is its content.
 */
class SidebarItemsProvider(val itemCreator: SidebarItemCreator) {

    /**
     * Read through the creator on every use, so strings here and in the creator resolve against
     * one context.
     */
    private val context get() = itemCreator.context

    /**
     * The activity block: a [title] header (when the shop set one), then one entry, named by
     * [caption] (or the title), whose second layer lists the activities.
     */
    fun buildItems(activities: List<ActivityListData>, title: String?, caption: String?): List<SidebarItem> {
        val contentType = context.getString(StringRes2.fa_activity)
        // Activities whose id does not parse as an Int are dropped before indexing, so index 0 is
        // the first kept activity. For ids "a", "7", "9", "7" gets index 0 and isFirstChild. The
        // second parse inside only yields the Int value.
        val contentList = activities.filter { it.activityId?.toIntOrNull() != null }.mapIndexedNotNull { index, activity ->
            val activityId = activity.activityId?.toIntOrNull() ?: return@mapIndexedNotNull null
            val name = activity.activityName.orEmpty()
            SidebarContentItem.ActivityContentItem(
                sidebarTitle = name,
                activityId = activityId,
                isFirstChild = index == 0,
                analyticsInfo = itemCreator.analyticsInfo(name, activity.activityId, null, contentType),
            )
        }
        // With no valid activity, the block gives nothing at all, not even the header when a title
        // is set.
        if (contentList.isEmpty()) return emptyList()
        // A null or blank caption falls back to the title, and a null title gives "". For caption
        // " " and title "Events", the entry is named "Events".
        val entryTitle = caption?.takeIf { it.isNotBlank() } ?: title.orEmpty()
        val items = ArrayList<SidebarItem>()
        // With a blank title, only the entry is added, named by the caption or left empty.
        if (!title.isNullOrBlank()) {
            items.add(SidebarItemCreator.createSectionItem(title))
        }
        items.add(
            SidebarItem.NormalItem(
                sidebarTitle = entryTitle,
                action = SidebarAction.ParentAction(contentList),
                content = SidebarContent.TextContent(contentList),
                analyticsInfo = itemCreator.analyticsInfo(entryTitle, null, null, contentType),
            )
        )
        return items
    }

    /**
     * One entry a category. A category with sub-categories opens them as a grid (the category
     * itself first, as "go to", then each sub-category followed by its own children); one without
     * opens the category page.
     */
    fun buildItems(categories: List<Category>): List<SidebarItem> {
        val contentType = context.getString(StringRes2.fa_side_bar_category)
        // One entry for each category, in input order. An empty list gives no entries.
        return categories.map { category ->
            val name = category.name.orEmpty()
            val analyticsInfo = itemCreator.analyticsInfo(name, category.categoryId.toString(), null, contentType)
            val children = category.childList.orEmpty()
            // A category without children opens its category page directly, and its empty content
            // page carries the same action and tracking data.
            if (children.isEmpty()) {
                val action = SidebarAction.NavAction(NavigationDestination.CategoryDestination(category.categoryId))
                SidebarItem.NormalItem(
                    sidebarTitle = name,
                    action = action,
                    content = SidebarContent.EmptyContent(sidebar3.SidebarEmptyContentNavItem(name, action, analyticsInfo)),
                    analyticsInfo = analyticsInfo,
                )
            } else {
                val grid = buildCategoryGrid(category, children)
                SidebarItem.NormalItem(
                    sidebarTitle = name,
                    action = SidebarAction.CategoryParentAction(grid),
                    content = SidebarContent.GridContent(category.categoryId, grid),
                    analyticsInfo = analyticsInfo,
                )
            }
        }
    }

    private fun buildCategoryGrid(parent: Category, children: List<Category>): List<SidebarCategoryNavItem> {
        val subType = context.getString(StringRes2.fa_side_bar_sub_category)
        val grid = ArrayList<SidebarCategoryNavItem>()
        // The parent comes first as a level-1 row with no child arrow, and it is marked as the
        // first child.
        grid.add(categoryNavItem(parent, 1, subType, hasChild = false, isFirstChild = true, shouldAddSpacer = false))
        for (child in children) {
            val grandChildren = child.childList.orEmpty()
            // A second-level row shows a child arrow only when it has third-level children. Their
            // own children are not read.
            grid.add(categoryNavItem(child, 2, subType, hasChild = grandChildren.isNotEmpty(), isFirstChild = false, shouldAddSpacer = false))
            // For child A with x and y, the rows are A (level 2), x (level 3, first), y (level 3,
            // spacer). Child B with no children adds only B, with no spacer.
            grandChildren.forEachIndexed { index, grandChild ->
                // A space closes each group of third-level categories.
                grid.add(
                    categoryNavItem(
                        grandChild, 3, subType, hasChild = false, isFirstChild = index == 0,
                        shouldAddSpacer = index == grandChildren.lastIndex,
                    )
                )
            }
        }
        return grid
    }

    private fun categoryNavItem(
        category: Category,
        level: Int,
        contentType: String,
        hasChild: Boolean,
        isFirstChild: Boolean,
        shouldAddSpacer: Boolean,
    ): SidebarCategoryNavItem {
        val name = category.name.orEmpty()
        // displayType becomes Image only when the category's value equals "Image" ignoring case.
        // Null or any other value gives Text.
        return SidebarCategoryNavItem(
            sidebarTitle = name,
            categoryId = category.categoryId,
            level = level,
            picUrl = category.picUrl,
            displayType = if (category.displayType.equals(DisplayType.Image.name, ignoreCase = true)) DisplayType.Image else DisplayType.Text,
            analyticsInfo = itemCreator.analyticsInfo(name, category.categoryId.toString(), null, contentType),
            hasChild = hasChild,
            isFirstChild = isFirstChild,
            shouldAddSpacer = shouldAddSpacer,
        )
    }

    /**
     * The shop's custom link menu: its title as a header, then one entry a first-level link. A
     * link with children opens them (and their children) as a text list; one without opens its URL.
     */
    fun buildItems(customLinkListMenu: CustomMenu?): List<SidebarItem> {
        // A null menu or a menu with no first-level links gives an empty list, and its title
        // header is dropped too.
        val links = customLinkListMenu?.customSideBarFirstLevel.orEmpty()
        if (links.isEmpty()) return emptyList()
        val items = ArrayList<SidebarItem>()
        // A header is added only when the menu title text is not blank.
        customLinkListMenu?.title?.text?.takeIf { it.isNotBlank() }?.let {
            items.add(SidebarItemCreator.createSectionItem(it))
        }
        val layerOne = context.getString(StringRes2.fa_side_bar_custom_menu_layer_one)
        for (link in links) {
            val title = link.text.orEmpty()
            val children = link.childList.orEmpty()
            if (children.isEmpty()) {
                // A leaf link without a URL still appears, but its NoOpAction does nothing. Its
                // tracking data then has no content link.
                val action = link.linkUrl?.let { SidebarAction.CustomLinkAction(it) } ?: SidebarAction.NoOpAction
                items.add(itemCreator.createItem(title, action, canBePreSelected = false, contentLink = link.linkUrl))
            } else {
                // Rows of a link with children are tracked under the layer-one content type, with
                // the link's own URL as the content link.
                val contentList = buildCustomLinkContent(children)
                items.add(
                    SidebarItem.NormalItem(
                        sidebarTitle = title,
                        action = SidebarAction.ParentAction(contentList),
                        content = SidebarContent.TextContent(contentList),
                        analyticsInfo = itemCreator.analyticsInfo(title, null, link.linkUrl, layerOne),
                    )
                )
            }
        }
        return items
    }

    private fun buildCustomLinkContent(children: List<CustomSideBarFirstLevel>): List<SidebarContentItem> {
        val layerTwo = context.getString(StringRes2.fa_side_bar_custom_menu_layer_two)
        val layerThree = context.getString(StringRes2.fa_side_bar_custom_menu_layer_three)
        val contentList = ArrayList<SidebarContentItem>()
        for (child in children) {
            val grandChildren = child.childList.orEmpty()
            // Second-level rows are never marked first. Only the first third-level row of each
            // group is, and unlike the category grid, no spacer closes a group.
            contentList.add(customUrlItem(child, 2, grandChildren.isNotEmpty(), false, layerTwo))
            grandChildren.forEachIndexed { index, grandChild ->
                contentList.add(customUrlItem(grandChild, 3, false, index == 0, layerThree))
            }
        }
        return contentList
    }

    private fun customUrlItem(
        link: CustomSideBarFirstLevel,
        level: Int,
        hasChild: Boolean,
        isFirstChild: Boolean,
        contentType: String,
    ): SidebarContentItem.CustomUrlContentItem {
        val title = link.text.orEmpty()
        return SidebarContentItem.CustomUrlContentItem(
            sidebarTitle = title,
            url = link.linkUrl.orEmpty(),
            level = level,
            hasChild = hasChild,
            isFirstChild = isFirstChild,
            analyticsInfo = itemCreator.analyticsInfo(title, null, link.linkUrl, contentType),
        )
    }

    /**
     * The closing entries, in the single-layer sidebar's order: the invite code entry (when the
     * shop runs it), then "about": share, share with QR code, shop information (when any tab is
     * on), LINE (when a CRM code is stored), settings, the referee entry (when [isRefereeEnabled]),
     * language (when [showMemberMenu]) and currency (when [showGuestMenu]).
     */
    fun buildItems(showMemberMenu: Boolean, showGuestMenu: Boolean, isRefereeEnabled: Boolean): List<SidebarItem> {
        // Entries are appended in display order, so reordering these steps reorders the sidebar.
        val items = ArrayList<SidebarItem>()
        // The invite section adds both its header and its entry, or neither.
        if (InviteCodePrefs(context).isMGOEnabled) {
            items.add(SidebarItemCreator.createSectionItem(context.getString(R.string.invite_code_sidebar_entrance_section_title)))
            items.add(
                itemCreator.createNavItem(
                    context.getString(R.string.invite_code_sidebar_entrance_item_title),
                    NavigationDestination.InviteCodeDestination,
                )
            )
        }
        items.add(SidebarItemCreator.createSectionItem(context.getString(R.string.sidebar_section_about)))
        items.add(itemCreator.createShareItem(context.getString(StringRes2.share_app_sidebar_title), DialogType.ShareApp))
        items.add(itemCreator.createShareItem(context.getString(R.string.sidebar_badges_qrcode), DialogType.ShareAppWithQRCode))
        // The shop information entry appears only when at least one shop info tab exists.
        if (SidebarShopInfo.shopInfoTabs().isNotEmpty()) {
            items.add(
                itemCreator.createNavItem(
                    SidebarShopInfo(context).shopInfoText,
                    NavigationDestination.ShopInformationDestination,
                )
            )
        }
        // The stored CRM code is appended to the LINE link. A missing or empty code leaves the
        // LINE entry out.
        val crmCode = SharedPreferencesWrapper(context).prefs.getString("com.torlanix.shop.onlineCRMCode", null)
        if (!crmCode.isNullOrEmpty()) {
            items.add(
                itemCreator.createNavItem(
                    context.getString(StringRes2.sidebar_item_addline),
                    NavigationDestination.AddLineDestination("https://line.naver.jp/ti/p/$crmCode"),
                )
            )
        }
        items.add(itemCreator.createNavItem(context.getString(R.string.sidebar_item_settings), NavigationDestination.SettingDestination))
        if (isRefereeEnabled) {
            // The shop's own name for its referrer, else the default title.
            val title = ConfigManager.getReferrerCode().ifBlank { context.getString(StringRes2.sidebar_referee) }
            items.add(itemCreator.createApiItem(title, RefereeMenuType.Referee))
        }
        // The language and currency flags are independent, so both entries can appear, or neither.
        if (showMemberMenu) {
            items.add(itemCreator.createNavItem(context.getString(StringRes2.sidebar_language), NavigationDestination.LangDestination))
        }
        if (showGuestMenu) {
            items.add(itemCreator.createNavItem(context.getString(StringRes2.sidebar_currency), NavigationDestination.CurrencyDestination))
        }
        // At the least, the list holds the about header, the two share entries and settings.
        return items
    }
}
