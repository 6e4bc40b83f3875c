package app.promotion.detail2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata2.ObservableValue
import kotlinx.coroutines.launch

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

    /**
     * Loads the detail of the promotion and posts it as a DetailInfoEvent, with loading shown
     * meanwhile; failures are reported and post no event.
     */
    fun fetchPromotionInfo(promotionId: Int) {
        viewModelScope.launch {
            SetupDataCoroutine(true, this@PromotionDetailInfoViewModel, promotionId).execute()
        }
    }
}
