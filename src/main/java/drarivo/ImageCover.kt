/*
 * Cover overlay for a gift image: an enabled flag and its text.
 */
package drarivo

data class ImageCover(
    val isEnable: Boolean,
    val coverText: String,
)
