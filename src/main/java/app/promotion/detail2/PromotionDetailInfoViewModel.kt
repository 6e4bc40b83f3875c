package app.promotion.detail2

import androidx.lifecycle.ViewModel
import app.livedata2.ObservableValue

/**
 * Each observable is exposed twice under two names that refer to the same object.
 */
class PromotionDetailInfoViewModel(
    val repo: PromotionDetailInfoRepo = PromotionDetailInfoRepo()
) : ViewModel() {

    val detailInfoData = ObservableValue<DetailInfoEvent>()
    val detailInfoLiveData: ObservableValue<DetailInfoEvent> = detailInfoData
    /**
     * Starts false, so observers see "not loading" until execute begins.
     */
    val loadingData = ObservableValue(false)
    val loadingLiveData: ObservableValue<Boolean> = loadingData
}
