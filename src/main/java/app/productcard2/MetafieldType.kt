/*
 * Lists metafield kinds; Unknown covers any other kind.
 */
package app.productcard2

enum class MetafieldType {
    SingleLineText,

    Unknown
    ;

    companion object
}
