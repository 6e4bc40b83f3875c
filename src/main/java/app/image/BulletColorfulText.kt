package app.image

import androidx.annotation.ColorInt

/**
 * One line of a bullet text: [text] in [color] (the view's own color when null), drawn with a
 * bullet in front when [isBullet] is true.
 */
data class BulletColorfulText(
    @ColorInt val color: Int?,
    val text: String,
    val isBullet: Boolean = false,
) {
    constructor(text: String, isBullet: Boolean = false) : this(null, text, isBullet)
}
