/*
 * Builds the confirm callback for the coupon filter sheet. It scans every group in the view
 * model's filter items and takes the selected option of each kind. It then passes them as one
 * SelectedCouponFilter to the onSubmit listener.
 */
package coupon.filter.compose

import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import coupon.filter.CouponFilterViewModel
import coupon.filter2.FilterOption
import coupon.filter2.SelectedCouponFilter

internal fun ApplyFilterLambda(
    viewModel: CouponFilterViewModel,
): () -> Unit = {
    viewModel.onSubmit?.let { onSubmitListener ->
        var couponType = CouponType.All
        var customizedUseTimeFilter = 0L
        var couponChannel = CouponChannel.All
        var customizedCanUseStoreFilter = 0L
        var couponSort = CouponSort.UsingCloseToFar
        viewModel.filterItemsState.value.forEach {
            for (option in it.options) {
                if (option.isSelected) {
                    when (option) {
                        is FilterOption.CouponTypeFilterOption -> {
                            couponType = option.key
                            // A coupon type option also carries the custom id, so both values are
                            // set from the same choice.
                            customizedUseTimeFilter = option.customId
                        }
                        is FilterOption.CouponChannelFilterOption -> {
                            couponChannel = option.key
                        }
                        is FilterOption.CouponCustomFilterOption -> {
                            customizedCanUseStoreFilter = option.catalogId
                        }
                        is FilterOption.CouponSortFilterOption -> {
                            couponSort = option.sort
                        }
                    }
                }
            }
        }
        onSubmitListener.accept(
            SelectedCouponFilter(
                couponType = couponType,
                customTypeId = customizedUseTimeFilter,
                channel = couponChannel,
                customCatalogId = customizedCanUseStoreFilter,
                sort = couponSort
            )
        )
    }
}
