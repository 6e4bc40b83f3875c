/*
 * Builds display-ready card data from an Item by turning every nullable source field into a
 * non-null value, so code using the card never handles nulls.
 */
package ixrorix

import com.torlanix.data.model.ixrorix.Item

data class IxroRixCardData(
    val workId: String,
    val primaryId: String,
    val staffName: String,
    val brandName: String,
    val modelHeight: String,
    val resizeImage: IxroRixResizeImage,
    val hasVideoContent: Boolean
) {
    companion object Factory {
        fun fromItem(data: Item): IxroRixCardData {
            // Both ids are taken from the item's cid.
            val workId = data.cid.orEmpty()
            val primaryId = data.cid.orEmpty()
            val staffName = data.staffNickName.orEmpty()
            val brandName = data.brandName.orEmpty()
            // The height gets a cm suffix, so 170 becomes "170cm", and a missing height gives an
            // empty string.
            val modelHeight = data.userHeight?.let { "${it}cm" }.orEmpty()

            // Only the first resized content is used, and when there is none all four sizes are
            // empty strings.
            val resizeImage = data.resizedContents.firstOrNull()?.let {
                IxroRixResizeImage(
                    s = it.s.orEmpty(),
                    m = it.m.orEmpty(),
                    l = it.l.orEmpty(),
                    origin = it.org.orEmpty()
                )
            } ?: IxroRixResizeImage("", "", "", "")

            // True only when includeVideo is neither null nor empty.
            val hasVideoContent = !data.includeVideo.isNullOrEmpty()

            return IxroRixCardData(
                workId = workId,
                primaryId = primaryId,
                staffName = staffName,
                brandName = brandName,
                modelHeight = modelHeight,
                resizeImage = resizeImage,
                hasVideoContent = hasVideoContent
            )
        }
    }
}
