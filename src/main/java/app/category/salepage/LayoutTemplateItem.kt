/*
 * Category item of type code 1 for a layout template and its image index.
 */
package app.category.salepage

import com.torlanix.data.model.layout.LayoutTemplateData

class LayoutTemplateItem(val data: LayoutTemplateData, val imageIndex: Int) : CategoryItem<LayoutTemplateData> {
    override val type: Int = 1
    /**
     * A null path or URL gives ""; "a/t/b.jpg" becomes "a/o/b.jpg".
     */
    val fullPictureUrl: String = data.picturePath?.fullUrl.orEmpty()
        .replace("/t/", "/o/")
}
