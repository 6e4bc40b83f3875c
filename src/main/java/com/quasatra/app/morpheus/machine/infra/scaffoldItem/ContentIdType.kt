/*
 * Labels content ids by kind and converts between kinds and the type strings "page" and
 * "component"; any other string parses to Unknown.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

enum class ContentIdType {
    PageId, PageTag, PagePath, ComponentId, Unknown;

    fun toContentTypeString(): String {
        return when (this) {
            PageId, PagePath, PageTag -> "page"
            ComponentId -> "component"
            else -> ""
        }
    }

    companion object {
        fun from(contentType: String): ContentIdType {
            // All three page kinds produce "page", so parsing "page" always returns PageId, never
            // PageTag or PagePath.
            return if (contentType == "page") PageId
            else if (contentType == "component") ComponentId
            else Unknown
        }
    }
}
