/*
 * Holds a nullable flag defaulting to false, two theme and style maps defaulting to empty, and a
 * tag-category flag.
 */
package app.cms2

data class CmsState(
    val state: Boolean? = false,
    val themeColorInfo: Map<String, Any> = hashMapOf(),
    val globalStyleData: Map<String, Any> = hashMapOf(),
    val isShowTagCategory: Boolean = false
)
