/*
 * Keeps the filter groups as LiveData and applies each user change by mapping the current list to
 * a new list of copied groups, which is then posted. Selected-tag counts and clearing go through
 * the optional FilterDataSource, and a zero counter stands in when there is none. Fetches run in
 * viewModelScope through lambda classes that receive this view model.
 */
package app.productfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tagfilter.TagGroup
import kotlinx.coroutines.launch

/**
 * 沒有資料來源或無法取得計數時使用的空計數器。
 */
private class EmptyFilterCount : CountProvider {
    override fun count(): Int = 0
}

class ProductFilterViewModel(
    internal val dataSource: FilterDataSource?
) : ViewModel() {

    private val _wrapperList = MutableLiveData<List<TagGroup>>()
    val wrapperListLive: LiveData<List<TagGroup>> = _wrapperList

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoadingLive: LiveData<Boolean> = _isLoading

    /** The list and loading holders themselves, for the fetch lambdas that post to them. */
    internal val wrapperList: MutableLiveData<List<TagGroup>> get() = _wrapperList
    internal val isLoading: MutableLiveData<Boolean> get() = _isLoading

    /**
     * An unset list counts as empty. postValue sets the value later on the main thread, so reading
     * value right after this call still returns the old list.
     */
    private fun updateWrapperList(predicate: (TagGroup) -> TagGroup) {
        val currentList = _wrapperList.value ?: emptyList()
        _wrapperList.postValue(currentList.map { predicate(it) })
    }

    /**
     * Asks the source again on each read, passing the current groups or an empty list.
     */
    val selectedCount: CountProvider
        get() = dataSource?.countSelectedTags(_wrapperList.value ?: emptyList()) ?: EmptyFilterCount()

    /**
     * Something to clear (what clearAllTags resets): a shown tag or option is selected, a price
     * bound is typed, or the source still counts selected tags of groups not shown.
     */
    val isClearable: Boolean
        get() = (_wrapperList.value ?: emptyList()).any { wrapper ->
            when (wrapper) {
                is TagGroup.ProductTagGroup -> wrapper.tags.any { it.isSelected }
                is TagGroup.OtherTagGroup -> wrapper.tags.any { it.isSelected }
                is TagGroup.PriceRange -> wrapper.priceLowerBoundInput.isNotEmpty() || wrapper.priceUpperBoundInput.isNotEmpty()
                else -> false
            }
        } || selectedCount.count() > 0

    fun selectTagById(
        groupId: String,
        tagId: String,
        isSelected: Boolean,
        exceedLimitCallback: () -> Unit,
        onSelectionChanged: () -> Unit
    ) {
        // The limit only guards new selections. For example, with 20 counted tags, isSelected true
        // calls exceedLimitCallback and returns with the list unchanged, while isSelected false
        // always goes through.
        if (isSelected && selectedCount.count() >= 20) {
            exceedLimitCallback()
            return
        }

        // The mapping lambda that sets changed runs synchronously inside updateWrapperList, so the
        // flag is final before the check below.
        var changed = false
        applyToWrappers(
            { wrapper ->
                if (wrapper is TagGroup.ProductTagGroup && wrapper.groupId == groupId) {
                    val updatedTags = wrapper.tags.map { tag ->
                        if (tag.tagId == tagId) {
                            changed = true
                            // The stored flag is toggled rather than set to isSelected, so the
                            // parameter only decides whether the limit check runs.
                            tag.copy(isSelected = !tag.isSelected)
                        } else {
                            tag
                        }
                    }
                    wrapper.copy(tags = updatedTags)
                } else {
                    wrapper
                }
            }
        )

        // The callback runs only when tagId exists in the group with groupId. An unknown id skips
        // it, but a copied list is still posted.
        if (changed) {
            onSelectionChanged()
        }
    }

    /**
     * Loads the filter groups into the list, showing loading meanwhile; forceItem reports a failed
     * load through the error handler.
     */
    fun fetchSkuPropertyWrapper(forceItem: Boolean) {
        _isLoading.postValue(true)
        viewModelScope.launch(block = FetchSuspendLambda(forceItem, this))
    }

    /**
     * 觸發載入更多標籤，載入期間顯示讀取狀態。
     */
    fun loadMoreTags(tagGroupId: String) {
        _isLoading.postValue(true)
        // The first argument is always true here, whereas fetchSkuPropertyWrapper passes its
        // caller's forceItem.
        viewModelScope.launch(block = FetchMoreSuspendLambda(true, this, tagGroupId))
    }

    fun selectOptionTag(
        optionType: String,
        tagId: String
    ) {
        // Every OtherTagGroup whose optionType matches is updated. No change callback runs.
        applyToWrappers(
            { wrapper ->
                if (wrapper is TagGroup.OtherTagGroup && wrapper.optionType == optionType) {
                    val updatedTags = wrapper.tags.map { tag ->
                        if (tag.tagId == tagId) tag.copy(isSelected = !tag.isSelected) else tag
                    }
                    wrapper.copy(tags = updatedTags)
                } else {
                    wrapper
                }
            }
        )
    }

    /**
     * Keeps the typed bounds on the price range row, as its text watchers do.
     */
    fun setPriceRangeInput(min: String, max: String) {
        applyToWrappers(
            { wrapper ->
                if (wrapper is TagGroup.PriceRange) {
                    // Only the typed inputs change; priceLowerBound and priceUpperBound keep their
                    // values, and every PriceRange row is updated.
                    wrapper.copy(priceLowerBoundInput = min, priceUpperBoundInput = max)
                } else {
                    wrapper
                }
            }
        )
    }

    /**
     * Runs the functions in order on each group, each one taking the previous result, then posts
     * the whole list once. In clearAllTags, for example, a PriceRange passes the first two
     * functions unchanged and is rebuilt by the third.
     */
    private fun applyToWrappers(vararg functions: (TagGroup) -> TagGroup) {
        updateWrapperList { wrapper ->
            var result = wrapper
            functions.forEach { function ->
                result = function(result)
            }
            result
        }
    }

    /**
     * 清除所有標籤選取與價格輸入，並清除資料來源的選取狀態。
     */
    fun clearAllTags() {
        applyToWrappers(
            { wrapper ->
                if (wrapper is TagGroup.ProductTagGroup) {
                    val newTags = wrapper.tags.map { it.copy(isSelected = false) }
                    // Clearing also sets areMoreTags to false on every product tag group.
                    wrapper.copy(tags = newTags, areMoreTags = false)
                } else {
                    wrapper
                }
            },
            { wrapper ->
                if (wrapper is TagGroup.OtherTagGroup) {
                    val newTags = wrapper.tags.map { it.copy(isSelected = false) }
                    wrapper.copy(tags = newTags)
                } else {
                    wrapper
                }
            },
            { wrapper ->
                if (wrapper is TagGroup.PriceRange) {
                    // Built through the constructor rather than copy, keeping the two bounds and
                    // emptying both inputs.
                    TagGroup.PriceRange(
                        priceLowerBound = wrapper.priceLowerBound,
                        priceUpperBound = wrapper.priceUpperBound,
                        priceLowerBoundInput = "",
                        priceUpperBoundInput = ""
                    )
                } else {
                    wrapper
                }
            },
        )
        // selectedCount and isClearable read from the source, so this clears what they count. The
        // list post queued above may not have landed yet.
        dataSource?.clearSelection()
    }
}
