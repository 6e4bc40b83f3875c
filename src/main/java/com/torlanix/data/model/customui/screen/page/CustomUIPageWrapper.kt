/*
 * Converts one page of the GraphQL custom UI query into the stored page model. from() maps the
 * page-level fields: missing numbers and ids become 0 and "", and each enum name goes through its
 * type's from(), which falls back to None. sectionFrom() builds the base info that every section
 * shares, then picks the concrete section class by the section type. mapNotNull keeps the query's
 * section order and leaves out each section for which sectionFrom() returns null.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.screen.page.section.SectionAttribute
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/**
 * One page of a custom UI screen as the config API sends it and as it is stored (as JSON, read back
 * with CustomUIConfig.gson).
 */
data class CustomUIPageWrapper(
    val configVersion: Int,
    val pageId: String,
    val pageType: CustomUIPageType,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper>,
) {
    companion object {
        /**
         * Sections of an unknown type, or without base info, are dropped, as
         * CustomUISectionDeserializer drops them when the stored page is read.
         */
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper {
            return CustomUIPageWrapper(
                configVersion = page.configVersion ?: 0,
                pageId = page.pageId ?: "",
                pageType = CustomUIPageType.from(page.pageType),
                layoutType = CustomUILayoutType.from(page.layoutType),
                layoutStructure = page.layoutStructure?.let {
                    // The arguments are positional and follow LayoutStructure's order (left,
                    // right, top, bottom, center). All five parameters have the same type, so
                    // swapping two would compile and put sections in the wrong area.
                    LayoutStructure(it.left, it.right, it.top, it.bottom, it.center)
                },
                pageAttribute = page.pageAttribute?.let { PageAttribute(it.backgroundColor) },
                sections = page.sections.mapNotNull { sectionFrom(it) },
            )
        }

        /**
         * The base info is built once and handed to whichever section class is chosen, so every
         * kind carries the same id, index, action and attributes.
         */
        private fun sectionFrom(section: Android_getCustomUIQuery.Section): CustomUISectionWrapper? {
            // With no base info there is no section type, so no class can be picked.
            val info = section.sectionBaseInfo ?: return null
            val sectionType = CustomUISectionType.from(info.sectionType)
            // A missing id becomes "" and a missing index becomes 0. Two sections that both lack
            // an index therefore share position 0.
            val baseInfo = CustomUISectionBaseInfo(
                sectionType = sectionType,
                sectionId = info.sectionId ?: "",
                index = info.index ?: 0,
                action = info.action?.let { NavigationAction.from(it) },
                actionMeta = info.actionMeta?.let { CustomUISectionBaseInfo.ActionMeta(it.url) },
                sectionAttribute = info.sectionAttribute?.let {
                    SectionAttribute(
                        iconColor = it.iconColor,
                        notificationBadge = it.notificationBadge?.let { badge -> BadgeMode.from(badge) },
                    )
                },
            )
            // This when is an expression over the enum with no else branch, so a new
            // CustomUISectionType constant will not compile until it gets a branch here.
            return when (sectionType) {
                // The three bar kinds share one class and are told apart only by
                // baseInfo.sectionType. The section's own action wins over the base info's: if
                // section.action is null and the base action is set, the base action is used.
                CustomUISectionType.TopBarIcon,
                CustomUISectionType.SideBarIcon,
                CustomUISectionType.BottomBarIcon -> CustomUIBarIconData(
                    sectionBaseInfo = baseInfo,
                    action = section.action?.let { NavigationAction.from(it) } ?: baseInfo.action,
                    icon = CustomUIBarIconData.Icon(
                        normal = section.icon?.normal ?: "",
                        active = section.icon?.active,
                    ),
                    customIcon = section.customIcon?.let {
                        // Both URLs are copied as given and either may be null.
                        CustomUIBarIconData.CustomIcon(it.normalUrl, it.activeUrl)
                    },
                    iconName = section.iconName,
                    customName = section.customName?.let { name ->
                        CustomUIBarIconData.CustomName(
                            text = name.text ?: "",
                            translate = name.translate.orEmpty().map {
                                // A null translate list becomes empty, and a missing lang or text
                                // becomes "".
                                CustomUIBarIconData.Translation(it.lang ?: "", it.text ?: "")
                            },
                        )
                    },
                    notificationBadgeSource = section.notificationBadgeSource?.let { BadgeNotifySource.from(it) },
                )
                CustomUISectionType.SearchBar -> CustomUISearchBarData(baseInfo)
                // A missing logo URL is stored as "".
                CustomUISectionType.ShopLogo -> CustomUIShopLogoData(baseInfo, section.customShopLogoUrl ?: "")
                // The ratio is converted to Float, and a missing ratio stays null.
                CustomUISectionType.TopBarImage -> CustomUITopBarImageData(
                    baseInfo,
                    section.imageUrl ?: "",
                    section.widthHeightRatio?.toFloat(),
                )
                // The null returned here is dropped by mapNotNull in from().
                CustomUISectionType.None -> null
            }
        }
    }
}
