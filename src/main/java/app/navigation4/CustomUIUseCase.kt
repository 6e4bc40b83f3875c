/*
 * Resolves each custom UI page into the data wrapper the screens draw, and keeps a local copy of
 * the Home and SideBar configs. Home Header/Footer and SideBar Header/FrequentlyUsed are read from
 * local storage, which forceUpdateLocalConfig fills on the first such request; every other page is
 * fetched remotely each time. When nothing is found, a default page is built from the screen and
 * page type. Built-in layout types then get fixed, hard-coded section lists. prefetchImages runs
 * on every saved page so its icon and banner URLs are warmed ahead of display.
 */
package app.navigation4

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction.NavToAnnounce
import com.torlanix.data.model.customui.NavigationAction.NavToBoardList
import com.torlanix.data.model.customui.NavigationAction.NavToCoupon
import com.torlanix.data.model.customui.NavigationAction.NavToDiscount
import com.torlanix.data.model.customui.NavigationAction.NavToFavorite
import com.torlanix.data.model.customui.NavigationAction.NavToHistory
import com.torlanix.data.model.customui.NavigationAction.NavToHome
import com.torlanix.data.model.customui.NavigationAction.NavToMember
import com.torlanix.data.model.customui.NavigationAction.NavToSearchPage
import com.torlanix.data.model.customui.NavigationAction.NavToShoppingCart
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.screen.page.section.SectionAttribute
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.data.model.customui.type.CustomUISectionType
import app.startup3.AppConfigAccessor

/**
 * All storage, network and image work goes through repo; this class only chooses the source and
 * shapes the result.
 */
class CustomUIUseCase(private val repo: CustomUIRepo) {

    /**
     * Passing a null page type asks for the whole screen, so each returned page is saved and
     * prefetched in turn.
     */
    suspend fun forceUpdateLocalConfig() {
        // The flag is set only after both remote fetches return and are saved, so a failed fetch
        // is retried by getConfigByPage (a null result, a shop with no custom UI, still counts as
        // loaded); the flag lives in the companion object, so it is shared by every instance of
        // this use case.
        // A null result skips saving and prefetching for this screen without touching the SideBar
        // fetch below.
        repo.getRemoteConfig(CustomUIScreenType.Home, null)?.let {
            it.pages.forEach { page ->
                repo.saveConfig(CustomUIScreenType.Home, page)
                // The sections are copied into a new ArrayList because prefetchImages takes an
                // ArrayList, not the page's own list type.
                prefetchImages(ArrayList(page.sections))
            }
        }

        repo.getRemoteConfig(CustomUIScreenType.SideBar, null)?.let {
            it.pages.forEach { page ->
                repo.saveConfig(CustomUIScreenType.SideBar, page)
                prefetchImages(ArrayList(page.sections))
            }
        }
        localConfigLoaded = true
    }

    /**
     * Never returns null: a missing local or remote page falls back to a built default, so callers
     * always get a wrapper with a layout type, possibly None with no sections.
     */
    suspend fun getConfigByPage(
        screenType: CustomUIScreenType,
        pageType: CustomUIPageType,
    ): CustomUIPageDataWrapper {
        // 非自訂模式下使用本地樣板
        if (!AppConfigAccessor.getConfigSetting(ConfigManager).customUIEnabled) {
            // Only the SideBar Header short-circuits here when custom UI is off; every other
            // screen and page pair still goes through the normal local or remote lookup below.
            if (screenType == CustomUIScreenType.SideBar && pageType == CustomUIPageType.Header) {
                return CustomUIPageDataWrapper(
                    "sidebarHeader",
                    CustomUILayoutType.TopBarDefault,
                    LayoutStructure(null, null, null, null, listOf(CustomUISectionType.ShopLogo.value)),
                    null,
                    ShopLogoSampleData.createSampleShopLogoList(),
                )
            }
        }

        // Example: Home with Footer reads local storage, while Home with any other page type goes
        // remote and keeps only the first returned page, ignoring any further ones.
        val pageWrapper = if (
            (
                screenType == CustomUIScreenType.Home && (
                    pageType == CustomUIPageType.Header || pageType == CustomUIPageType.Footer
                    )
                ) ||

            (
                screenType == CustomUIScreenType.SideBar && (
                    pageType == CustomUIPageType.FrequentlyUsed || pageType == CustomUIPageType.Header
                    )
                )
        ) {
            // 首頁 Header/Footer 與側選單 FrequentlyUsed/Header 從本地配置讀取
            if (!localConfigLoaded) {
                // Runs through the shared flag until both fetches return; until then a call for
                // any local page pulls and saves both the Home and SideBar configs before reading
                // local storage.
                forceUpdateLocalConfig()
            }

            // local
            repo.getLocalConfig(screenType, pageType)
        } else {
            // remote
            repo.getRemoteConfig(screenType, pageType)?.pages?.firstOrNull()
        }

        // Example: a SideBar FrequentlyUsed page with nothing stored gets FrequentlyUsedDefault,
        // whereas an unlisted Home page that the remote lookup does not return gets None and an
        // empty section list, so nothing is drawn for it.
        val result = pageWrapper ?: CustomUIPageWrapper(
            configVersion = 1,
            pageId = "",
            pageType = pageType,
            layoutType = when (screenType) {
                // Home maps Footer and Header to the bottom and top bar defaults; any other Home
                // page falls to None.
                CustomUIScreenType.Home -> {
                    when (pageType) {
                        CustomUIPageType.Footer -> CustomUILayoutType.BottomBarDefault
                        CustomUIPageType.Header -> CustomUILayoutType.TopBarDefault
                        else -> CustomUILayoutType.None
                    }
                }
                // SideBar has no bottom bar; only Header and FrequentlyUsed get a default layout.
                CustomUIScreenType.SideBar -> {
                    when (pageType) {
                        CustomUIPageType.Header -> CustomUILayoutType.TopBarDefault
                        CustomUIPageType.FrequentlyUsed -> CustomUILayoutType.FrequentlyUsedDefault
                        else -> CustomUILayoutType.None
                    }
                }
                else -> CustomUILayoutType.None
            },
            layoutStructure = if (screenType == CustomUIScreenType.Home && pageType == CustomUIPageType.Header) {
                // Only the Home Header fallback sets a structure here; the SideBar Header fallback
                // still gets the same ShopLogo structure from the override at the return.
                LayoutStructure(null, null, null, null, listOf(CustomUISectionType.ShopLogo.value))
            } else {
                null
            },
            pageAttribute = null,
            sections = emptyList(),
        )

        // Sections are chosen by layout type, not by whether a fallback was built, so a stored or
        // fetched page whose layout type is one of these three defaults also has its own sections
        // replaced by the fixed lists.
        val sections = when (result.layoutType) {
            CustomUILayoutType.BottomBarDefault -> {
                // Five tabs with indices 0 to 4 in display order; Favorite, ShoppingCart and
                // Member carry a Total badge fed by their badge source, while Home and Search
                // carry no badge. Each icon pairs a normal and an active tab image.
                listOf(
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "Home",
                            index = 0,
                            sectionType = CustomUISectionType.BottomBarIcon,
                            action = NavToHome,
                        ),
                        action = NavToHome,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Home.value,
                            active = TabIcon.HomeSolid.value,
                        ),
                        iconName = "Home",
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "Favorite",
                            index = 1,
                            sectionType = CustomUISectionType.BottomBarIcon,
                            action = NavToFavorite,
                            sectionAttribute = SectionAttribute(
                                notificationBadge = BadgeMode.Total,
                            ),
                        ),
                        action = NavToFavorite,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Fav.value,
                            active = TabIcon.FavActive.value,
                        ),
                        iconName = "Favorite",
                        notificationBadgeSource = BadgeNotifySource.Favorite,
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "ShoppingCart",
                            index = 2,
                            sectionType = CustomUISectionType.BottomBarIcon,
                            action = NavToShoppingCart,
                            sectionAttribute = SectionAttribute(
                                notificationBadge = BadgeMode.Total,
                            ),
                        ),
                        action = NavToShoppingCart,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Cart.value,
                            active = TabIcon.CartSolid.value,
                        ),
                        iconName = "ShoppingCart",
                        notificationBadgeSource = BadgeNotifySource.ShoppingCart,
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "SearchPage",
                            index = 3,
                            sectionType = CustomUISectionType.BottomBarIcon,
                            action = NavToSearchPage,
                        ),
                        action = NavToSearchPage,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Search.value,
                            active = TabIcon.SearchSolid.value,
                        ),
                        iconName = "Search",
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "Member",
                            index = 4,
                            sectionType = CustomUISectionType.BottomBarIcon,
                            action = NavToMember,
                            sectionAttribute = SectionAttribute(
                                notificationBadge = BadgeMode.Total,
                            ),
                        ),
                        action = NavToMember,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Member.value,
                            active = TabIcon.MemberSolid.value,
                        ),
                        iconName = "Member",
                        notificationBadgeSource = BadgeNotifySource.BrivaNor,
                    ),
                )
            }
            // Both the Home and SideBar top bar defaults show the sample shop logo sections, the
            // same list used when custom UI is off.
            CustomUILayoutType.TopBarDefault -> {
                ShopLogoSampleData.createSampleShopLogoList()
            }
            // Side bar icons have no active image, so active is null throughout.
            CustomUILayoutType.FrequentlyUsedDefault -> {
                // Built as a mutable list because apply may insert the BoardList entry into it.
                mutableListOf(
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "Coupon",
                            index = 0,
                            sectionType = CustomUISectionType.SideBarIcon,
                            action = NavToCoupon,
                            sectionAttribute = SectionAttribute(
                                notificationBadge = BadgeMode.Total,
                            ),
                        ),
                        action = NavToCoupon,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Coupon.value,
                            active = null,
                        ),
                        iconName = "Coupon",
                        notificationBadgeSource = BadgeNotifySource.Coupon,
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "Discount",
                            index = 1,
                            sectionType = CustomUISectionType.SideBarIcon,
                            action = NavToDiscount,
                        ),
                        action = NavToDiscount,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Discount.value,
                            active = null,
                        ),
                        iconName = "Discount",
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "Announce",
                            index = 2,
                            sectionType = CustomUISectionType.SideBarIcon,
                            action = NavToAnnounce,
                            sectionAttribute = SectionAttribute(
                                notificationBadge = BadgeMode.Total,
                            ),
                        ),
                        action = NavToAnnounce,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.Announce.value,
                            active = null,
                        ),
                        iconName = "Announce",
                        notificationBadgeSource = BadgeNotifySource.Announce,
                    ),
                    CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionId = "History",
                            index = 3,
                            sectionType = CustomUISectionType.SideBarIcon,
                            action = NavToHistory,
                        ),
                        action = NavToHistory,
                        icon = CustomUIBarIconData.Icon(
                            normal = TabIcon.History.value,
                            active = null,
                        ),
                        iconName = "History",
                    ),
                ).apply {
                    // The flag is read on every call, so a config change takes effect the next
                    // time this page is resolved.
                    val boardModuleEnabled = AppConfigAccessor.getConfigSetting(ConfigManager).boardModuleEnabled
                    if (boardModuleEnabled) {
                        // Inserted at position 2, so list order becomes Coupon, Discount,
                        // BoardList, Announce, History, while the index fields already written on
                        // Announce and History stay 2 and 3.
                        add(
                            index = 2,
                            element = CustomUIBarIconData(
                            sectionBaseInfo = CustomUISectionBaseInfo(
                                sectionId = "BoardList",
                                index = 2,
                                sectionType = CustomUISectionType.SideBarIcon,
                                action = NavToBoardList,
                            ),
                            action = NavToBoardList,
                            icon = CustomUIBarIconData.Icon(normal = TabIcon.BoardList.value, active = null),
                            iconName = "BoardList",
                        )
                        )
                    }
                }
            }
            else -> result.sections
        }

        // Every TopBarDefault page, stored or built, leaves with the ShopLogo-only structure;
        // other layouts keep the structure they came with.
        return CustomUIPageDataWrapper.from(
            result.copy(
                layoutStructure = if (result.layoutType == CustomUILayoutType.TopBarDefault) {
                    LayoutStructure(null, null, null, null, listOf(CustomUISectionType.ShopLogo.value))
                } else {
                    result.layoutStructure
                },
                sections = sections,
            ),
        )
    }

    /**
     * Collects the normal and active custom icon URLs of bar icons and the image URL of top bar
     * images; other section types contribute nothing, and entries whose custom icon is null add
     * null values, which are dropped before the prefetch.
     */
    fun prefetchImages(sections: ArrayList<CustomUISectionWrapper>) {
        // Example: three bar icons, one with no custom icon, give six entries with two nulls, so
        // four URLs reach the repo.
        repo.prefetchImages(
            (
                sections.flatMap {
                    // Bar icons contribute at most two URLs each, normal first, then active.
                    if (it is CustomUIBarIconData) {
                        listOf(
                            it.customIcon?.normalUrl,
                            it.customIcon?.activeUrl,
                        )
                    } else if (it is CustomUITopBarImageData) {
                        listOf(it.imageUrl)
                    } else {
                        emptyList()
                    }
                }
            ).filterNotNull(),
        )
    }

    /**
     * Held only in memory, so each new process starts with false and refetches on its first
     * request for a local page.
     */
    companion object {
        // 是否已強制更新本地配置
        private var localConfigLoaded = false
    }
}
