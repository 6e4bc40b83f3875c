/*
 * Cover-text positions on a card image; bias 0.5 centres, 1 bottom-aligns.
 */
package app.productcard2

enum class ImageAlignment(val bias: Float) {
    MIDDLE(0.5f),
    BOTTOM(1f),
}
