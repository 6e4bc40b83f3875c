/*
 * Holds one custom-UI page, made of its id, its layout type, an optional layout structure and page
 * attribute, and its sections. It is built from a CustomUIPageWrapper through from.
 */
package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.PageAttribute
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

class CustomUIPageDataWrapper(
    val pageId: String,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper> // 此資料包含有效 module
) {
    companion object {
        /**
         * Copies each field unchanged except sections, which toList turns into a shallow copy, so
         * later changes to the source's list do not show up here.
         */
        fun from(data: CustomUIPageWrapper): CustomUIPageDataWrapper {
            return CustomUIPageDataWrapper(
                pageId = data.pageId,
                layoutType = data.layoutType,
                layoutStructure = data.layoutStructure,
                pageAttribute = data.pageAttribute,
                sections = data.sections.toList()
            )
        }
    }
}
