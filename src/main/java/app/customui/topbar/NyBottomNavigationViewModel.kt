package app.customui.topbar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import app.navigation4.CustomUIUseCase

class NyBottomNavigationViewModel(val useCase: CustomUIUseCase) : ViewModel() {
    val pageData = MutableLiveData<CustomUIPageDataWrapper>()
    /**
     * Observers read this view; writes go through pageData, which is the same object.
     */
    val pageDataLive: LiveData<CustomUIPageDataWrapper> = pageData

    /**
     * Loads the Home footer (bottom bar) page into pageData; failures are reported only when
     * logFailures is set.
     */
    fun loadInitialPage(logFailures: Boolean) {
        viewModelScope.launch {
            PageDataLaunchCoroutine(logFailures, this@NyBottomNavigationViewModel).run()
        }
    }
}
