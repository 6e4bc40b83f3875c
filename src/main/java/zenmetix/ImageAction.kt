package zenmetix

/**
 * Choices offered for the member image.
 */
internal enum class ImageAction {

    Camera,

    Gallery,

    Delete
}
