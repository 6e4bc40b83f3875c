/*
 * Font weights a template field may request; unrecognised strings map to Unknown.
 */
package app.productcard2

enum class TextWeight {

    Normal,

    Bold,

    Unknown,
    ;

    companion object
}
