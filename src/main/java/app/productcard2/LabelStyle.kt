package app.productcard2

/**
 * Selects whether cover text is drawn as a tag or as a belt.
 */
enum class LabelStyle {
    Tag, // 標籤
    Belt // 層帶
}
