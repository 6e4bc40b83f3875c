package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.CustomUISectionType

/**
 * What every section shares: its kind, its id (the layout structure lists sections by id), its
 * position, the action a tap runs (with the URL of URL actions in [actionMeta]) and its look.
 */
data class CustomUISectionBaseInfo(
    val sectionType: CustomUISectionType,
    val sectionId: String,
    val index: Int,
    val action: NavigationAction? = null,
    val actionMeta: ActionMeta? = null,
    val sectionAttribute: SectionAttribute? = null,
) {
    /** Extra data of an action; [url] is the target of NavToCustomUrl. */
    data class ActionMeta(
        val url: String? = null,
    )
}
