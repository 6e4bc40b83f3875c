/*
 * Adapts an info-module product item both to a gallery entry with type code 5 and to
 * ProductDisplayable, substituting defaults for missing fields.
 */
package app.gallery

import util.UrlUtils
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import settings.ProductDisplayable
import java.math.BigDecimal

class ProductCardItem(val item: InfoModuleCommonDetailDataItemList) : GalleryItemTypeProvider, ProductDisplayable {
    override fun getType(): Int = 5

    override fun onClick() {
    }

    override val imageUrl: String
        get() = UrlUtils.concat("https:", item.picUrl)

    override fun getTitle(): String {
        return item.title ?: ""
    }

    /**
     * A missing price or suggested price becomes zero, and a missing sale page id becomes 0, so
     * callers never receive null.
     */
    override val suggestPrice: BigDecimal
        get() = item.suggestPrice ?: BigDecimal.ZERO

    override val price: BigDecimal
        get() = item.price ?: BigDecimal.ZERO

    override val salePageId: Int
        get() = item.salePageId ?: 0
}
