/*
 * Copies the four picture path fields of a layout template into a plain object that
 * BffLayoutTemplate wraps when present.
 */
package bff.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class BffPicturePath(bffLayoutPicturePath: LayoutTemplateData.PicturePath) {
    val fullUrl = bffLayoutPicturePath.fullUrl
    val imagePath = bffLayoutPicturePath.imagePath
    val lastUpdatedTime = bffLayoutPicturePath.lastUpdatedTime
    val rootUrl = bffLayoutPicturePath.rootUrl
}
