package search.result

import app.productcard3.ProductCardEntity
import com.torlanix.data.model.search.SearchPriceRange
import item.tag.ItemTagGroups
import paging.PagingOutput

data class SearchProductResultWrapper(
    val dataList: List<ProductCardEntity>,
    val paging: PagingOutput,
    val priceRange: SearchPriceRange,
    val copyrightNotice: String,
    val productTagGroups: ItemTagGroups,
)
