/*
 * Pairs a promotion's detail data with the state derived from it; either may be null.
 */
package app.promotion.detail2

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotion5.PromoteDetailState

data class DetailInfoEvent(val type: PromoteDetailState?, val data: PromotionEngineDetailData?)
