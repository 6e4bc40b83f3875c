package app.productcard2

// PrimaryLabel - 特色標籤1
// SecondaryLabel - 特色標籤2
// Text - 文字
enum class TextDisplayType {
    PrimaryLabel,
    SecondaryLabel,
    Text,

    Unknown
    ;

    /**
     * Empty companion allows extension functions such as parsers on the type.
     */
    companion object
}
