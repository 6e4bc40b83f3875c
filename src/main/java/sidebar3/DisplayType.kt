/*
 * Text-or-image choice for sidebar items; empty companion allows DisplayType-level extensions.
 */
package sidebar3

enum class DisplayType {
    Text, Image;

    companion object
}
