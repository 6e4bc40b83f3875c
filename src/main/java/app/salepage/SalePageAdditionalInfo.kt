/*
 * Builds a sale page's extra detail from an optional GraphQL sub-info result and passes possibly
 * null parts on to MoreInfoData and SalePageVideo.
 */
package app.salepage

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageAdditionalInfo(
    val moreInfo: MoreInfoData,
    val moreInfoVideo: SalePageVideo,
    val notKeyPropertyList: List<NotKeyProperty>,
) {

    constructor(
        info: Android_salePage_extraQuery.SubInfo?
    ) : this(
        MoreInfoData(info?.moreInfo),
        SalePageVideo(info?.moreInfoVideo),
        info?.notKeyPropertyList?.map {
            // Null list entries are kept as an empty title with no content instead of being
            // dropped.
            NotKeyProperty(it?.title.orEmpty(), it?.contentList?.toList().orEmpty())
        }.orEmpty()
    )
}
