package shoppingcart.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.NonNullDefaultLiveData
import app.livedata.refreshIfObserved
import app.livedata2.ObservableValue
import kotlinx.coroutines.launch

class ShoppingCartPreviewViewModel : ViewModel() {
    val repo = ShoppingCartPreviewRepo()
    val progressBarLiveData by lazy { ObservableValue<ShowProgressBar>() }
    val emptyEventLiveData by lazy { ObservableValue<Any>(Unit) }
    val clickEventLiveData by lazy { ObservableValue<Any>(Unit) }
    val previewListLiveData =
        NonNullDefaultLiveData<List<ShoppingCartPreviewWrapper>>(listOf())

    fun getShoppingCartPreviewData() {
        viewModelScope.launch {
            try {
                // Previews whose type maps to UnKnown are dropped before publishing.
                previewListLiveData.value =
                    repo.fetchShoppingCartPreviewData().filter { data ->
                        PreviewType.fromValue(data.previewType) != PreviewType.UnKnown
                    }
                // The empty event fires only when no known preview type remains.
                if (previewListLiveData.value.isEmpty()) {
                    emptyEventLiveData.refreshIfObserved()
                }
                // The bar is hidden here on success; a thrown exception is handled below, where
                // the bar is hidden as well.
                progressBarLiveData.postValue(ShowProgressBar(false))
            } catch (e: Exception) {
                // a failed load hides the bar and reports an empty result
                progressBarLiveData.postValue(ShowProgressBar(false))
                emptyEventLiveData.refreshIfObserved()
            }
        }
    }
}
