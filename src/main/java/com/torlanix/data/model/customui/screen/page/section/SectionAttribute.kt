package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.type.BadgeMode

/**
 * The look of a section: the icon and label color (a color string such as "#333333"; null keeps
 * the theme color) and how its notification badge is shown (null shows none).
 */
data class SectionAttribute(
    val iconColor: String? = null,
    val notificationBadge: BadgeMode? = null,
)
