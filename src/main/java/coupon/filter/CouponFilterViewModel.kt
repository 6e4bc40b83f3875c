/*
 * Holds the Compose state of the coupon filter: the list of option groups and a pending UI action.
 * launchFilter is the entry point. It logs an analytics event, stores the submit listener and
 * default value, sets the action to Launch and then builds the groups through setupFilterItems,
 * which must run before setting is read.
 */
package coupon.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import coupon.filter2.FilterOptionGroup
import coupon.filter2.FilterSelectionListener
import coupon.filter2.PostSelectAction
import coupon.filter2.SelectedCouponFilter

class CouponFilterViewModel(
    private val repo: CouponFilterRepositoryHolder,
) : ViewModel() {
    /**
     * Assigned only in setupFilterItems; reading it before that throws, because it is lateinit.
     */
    internal lateinit var setting: CouponFilterSetting

    private val _filterItems: MutableState<List<FilterOptionGroup>> = mutableStateOf(emptyList())
    val filterItemsState = _filterItems

    private val _uiEvent: MutableState<PostSelectAction> = mutableStateOf(
        PostSelectAction.DoNothing
    )
    val uiEventState = _uiEvent

    var onSubmit: FilterSelectionListener? = null

    /**
     * Starts as SelectedCouponFilter.DEFAULT and is replaced on each launchFilter call.
     */
    var defaultValue: SelectedCouponFilter = SelectedCouponFilter.DEFAULT

    /**
     * Unlike the fetcher, which builds one group for the page, this builds every group for the
     * full filter, each marked from selectedValue.
     */
    internal fun setupFilterItems(setting: CouponFilterSetting, selectedValue: SelectedCouponFilter) {
        this.setting = setting
        val typeGroup = FilterOptionGroup.createTypeGroup(
            setting = setting,
            selectedType = selectedValue.couponType,
            selectedCustomId = selectedValue.customTypeId,
        )

        val channelGroup = FilterOptionGroup.createChannelGroup(
            setting = setting,
            selectedChannel = selectedValue.channel,
        )

        val customGroup =
            FilterOptionGroup.createCustomGroup(setting, selectedValue.customCatalogId)

        val sortGroup = FilterOptionGroup.createSortGroup(
            setting = setting,
            selectedSort = selectedValue.sort,
        )

        val filterItems = mutableListOf<FilterOptionGroup>().apply {
            add(typeGroup)
            add(channelGroup)
            // The custom group is created either way but is added only when customFilterEnabled is
            // exactly true, so the order stays type, channel, custom, sort.
            if (setting.customFilterEnabled == true) {
                add(customGroup)
            }
            add(sortGroup)
        }

        this._filterItems.value = filterItems
    }

    fun launchFilter(
        defaultValue: SelectedCouponFilter,
        setting: CouponFilterSetting,
        selectedValue: SelectedCouponFilter,
        onSubmit: FilterSelectionListener
    ) {
        val context = repo.repository.context

        // The tracked label comes from a string resource read through the repository's Android
        // context; the five remaining arguments are passed as null.
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            context.getString(StringRes2.fa_launch_coupon_filter),
            null,
            null,
            null,
            null,
            null
        )

        this.onSubmit = onSubmit
        _uiEvent.value = PostSelectAction.Launch
        this.defaultValue = defaultValue
        setupFilterItems(setting, selectedValue = selectedValue)
    }
}
