package app.gallery

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData

class ArticleItem(
    val mArticleDetailData: InfoModuleArticleDetailData,
    val description: String?
) : GalleryItemTypeProvider {
    /**
     * Type code 2 marks article entries; description (the localized introduction) may be null.
     */
    override fun getType(): Int = 2
}
