package com.torlanix.data.model.customui.screen.page.section

/**
 * One section of a custom UI page (a bar icon, the search bar, the shop logo, a top bar image).
 * Every kind carries the shared [sectionBaseInfo]: id, type, position, action and attributes.
 * CustomUISectionDeserializer picks the concrete kind from sectionBaseInfo.sectionType.
 */
abstract class CustomUISectionWrapper {
    abstract val sectionBaseInfo: CustomUISectionBaseInfo
}
