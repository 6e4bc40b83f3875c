package app.productcard2

/**
 * Chooses which cover text to show: Normal uses coverNormalText, Short coverShortText.
 */
enum class CoverTextLengthType {
    Normal, // 一般字數
    Short // 限縮版字數
}
