package com.torlanix.data.model.customui.screen.page.section

/**
 * The search bar section; it carries only the shared section info.
 */
data class CustomUISearchBarData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
) : CustomUISectionWrapper()
