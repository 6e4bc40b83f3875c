package x7

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.productcard3.ProductCardEntity
import kotlinx.coroutines.launch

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

    /**
     * Loads the sale pages of the comma-separated ids into historyList; isLoading is true until
     * the load ends.
     */
    fun loadSalePageHistory(idsCsv: String) {
        isLoading.value = true
        viewModelScope.launch {
            repo.loadSalePageHistoryCoroutine(this@TelreMexHistoryVM, idsCsv, false)
        }
    }
}
