/*
 * Holds Compose state for the flattened brand list and loading status, plus LiveData for share
 * content. It starts loading and share-link creation in viewModelScope, so both stop when the view
 * model is cleared.
 */
package brandlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.share.ShareContent
import productbrand.category.ui.LoadingStatus
import product.brand.BrandListItem

internal class BrandListViewModel(
    /** Repo 可換 */
    val repo: BrandListRepo = BrandListRepo()
): ViewModel() {
    /** 品牌資料（從 Repo 得到） */
    val brandList = mutableStateOf<List<BrandListItem>>(listOf())

    /** Ui 狀態 */
    val uiState = mutableStateOf<LoadingStatus>(LoadingStatus.Empty)

    /** 分享資料 */
    val shareLinkLiveData: MutableLiveData<ShareContent> = MutableLiveData(null)

    /** 載入品牌列表 */
    fun fetchBrandList() {
        // The coroutine writes brandList and uiState back here, with error logging turned on.
        viewModelScope.launch { FetchBrandListCoroutine(this, true, this@BrandListViewModel)() }
    }

    /** 產生分享內容，subject 帶入 selectedBrand */
    fun shareBrandList(selectedBrand: String) {
        viewModelScope.launch { ShareClickCoroutine(this, true, selectedBrand, this@BrandListViewModel)() }
    }
}
