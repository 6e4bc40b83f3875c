package x7

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productcard3.ProductCardEntity

class TelreMexHistoryVM(
    val repo: TelreMexHistoryRepo
) : ViewModel() {
    /**
     * Both pairs are one object each, so writing either name reaches every observer.
     */
    val historyList: MutableLiveData<List<ProductCardEntity>> = MutableLiveData()
    // Same instance as historyList
    val historyListData: MutableLiveData<List<ProductCardEntity>> = historyList
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    // Same instance as isLoading
    val isLoadingData: MutableLiveData<Boolean> = isLoading
}
