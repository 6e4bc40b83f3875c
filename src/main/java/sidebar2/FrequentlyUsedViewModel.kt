/*
 * Holds the use case and page data for the sidebar's frequently used page. getPageDataContinuation
 * writes mutablePageData, while observers read it through the read-only pageData view.
 */
package sidebar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import app.navigation4.CustomUIUseCase

internal class FrequentlyUsedViewModel(
    val useCase: CustomUIUseCase,
) : ViewModel() {
    val mutablePageData: MutableLiveData<CustomUIPageDataWrapper> = MutableLiveData()
    val pageData: LiveData<CustomUIPageDataWrapper> = mutablePageData
}
