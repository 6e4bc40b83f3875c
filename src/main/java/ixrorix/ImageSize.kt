package ixrorix

/**
 * Size keys matching the fields of IxroRixResizeImage.
 */
enum class ImageSize {
    L, M, S, Origin
}
