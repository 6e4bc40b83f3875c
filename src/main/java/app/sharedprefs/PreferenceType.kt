/*
 * Lists the value kinds that migrate knows how to copy.
 */
package app.sharedprefs

enum class PreferenceType {
    String,
    Int,
    Long,
    Float,
    Boolean,
    StringSet
}
