/*
 * Serializable enum of leaf element kinds, with a lookup that turns a string into one of its
 * values.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class LeafElementType {
    Text, Image, Icon,
    Input, Video, WebView,
    QRCode,
    SearchInput, SearchPage,
    MobileMenuItems,
    ThreeLevelMenu,
    FacebookFansPage,
    MultiLevelMenu;

    companion object {
        /**
         * The name match ignores case, so "qrcode" yields QRCode, and any string matching no value
         * throws.
         */
        fun from(value: String): LeafElementType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw Exception("unsupported leafElementType：$value")
    }
}
