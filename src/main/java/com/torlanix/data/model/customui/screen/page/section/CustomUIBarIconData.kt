package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeNotifySource

/**
 * An icon of the top bar, side bar or bottom bar: the built-in icon font name ([icon]), an
 * optional custom image ([customIcon], preferred when its URL is not blank), the label (a
 * built-in name in [iconName] or a translated [customName]) and the source of its badge count.
 */
data class CustomUIBarIconData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val action: NavigationAction? = null,
    val icon: Icon = Icon(),
    val customIcon: CustomIcon? = null,
    val iconName: String? = null,
    val customName: CustomName? = null,
    val notificationBadgeSource: BadgeNotifySource? = null,
) : CustomUISectionWrapper() {

    /** Icon font names of the normal and the active (selected) state. */
    data class Icon(
        val normal: String = "",
        val active: String? = null,
    )

    /** Image URLs of the normal and the active (selected) state. */
    data class CustomIcon(
        val normalUrl: String? = null,
        val activeUrl: String? = null,
    )

    /** A label with its translations; [text] is used when no translation fits the language. */
    data class CustomName(
        val text: String = "",
        val translate: List<Translation> = emptyList(),
    )

    data class Translation(
        val lang: String = "",
        val text: String = "",
    )
}
