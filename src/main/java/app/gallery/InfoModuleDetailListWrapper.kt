/*
 * Pairs the full gallery item list with a separate basket item list.
 */
package app.gallery

data class InfoModuleDetailListWrapper(
    val allList: List<GalleryItemTypeProvider>,
    val basketItemList: List<GalleryItemTypeProvider>,
)
