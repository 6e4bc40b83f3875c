/*
 * Loads the shop's coupon filter setting from the web API and builds the options for the page's
 * single filter row. fetchFilterSetting catches any failure and returns a FailableResult that
 * holds either the built result or a fallback with the caught error. When filtering is enabled,
 * the page filter type picks which FilterOptionGroup factory builds the options, each marked from
 * the caller's current selection.
 */
package coupon.filter

import api.WebApiClient
import app.errorcode.tryThrowError
import app.failable.FailableResult
import app.viewmodel.CouponErrorMapper
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponFilterType
import coupon.filter2.FilterOption
import coupon.filter2.FilterOptionGroup
import coupon.filter2.SelectedCouponFilter

class CouponFilterFetcher(
    private val shopId: Int,
) {

    data class CouponFilterFetcherResult(
        val isFilterEnable: Boolean,
        val pageOptions: List<FilterOption>,
        val setting: CouponFilterSetting,
    )

    /**
     * Returns only the payload of the shop's filter-settings response; any exception from the
     * client reaches the caller.
     */
    private suspend fun fetchFilterSettingApi(): CouponFilterSetting {
        return WebApiClient
            .getCouponFilterSettings(shopId)
            .data
    }

    suspend fun fetchFilterSetting(selectedValue: SelectedCouponFilter): FailableResult<CouponFilterFetcherResult> {
        // Any Throwable, including one raised through the handler008 mapper, becomes a
        // FailableResult with null data and that exception as its only error.
        val filterSettingResult = try {
            val setting = tryThrowError(CouponErrorMapper().handler008) {
                fetchFilterSettingApi()
            }
            FailableResult(setting, emptyList())
        } catch (e: Throwable) {
            FailableResult(null, listOf(e))
        }
        // On failure the caller still gets a usable result: filtering off, no options and the
        // empty setting, together with the caught error.
        val filterSettings = filterSettingResult.data ?: return FailableResult(
            CouponFilterFetcherResult(
                isFilterEnable = false,
                pageOptions = emptyList(),
                setting = CouponFilterSetting.empty,
            ), filterSettingResult.errors
        )
        // A missing enabled flag counts as disabled, so no options are built.
        val isFilterEnable = filterSettings.isFilterEnabled ?: false

        return FailableResult(
            CouponFilterFetcherResult(
                isFilterEnable = isFilterEnable,
                pageOptions = if (isFilterEnable) {
                    // Only the group that matches the page filter type is built, and only its
                    // options are kept; any other type gives no options.
                    when (filterSettings.pageFilterType) {
                        CouponFilterType.Coupon -> {
                            FilterOptionGroup.createTypeGroup(
                                filterSettings,
                                selectedValue.couponType,
                                selectedValue.customTypeId,
                            ).options
                        }

                        CouponFilterType.Channel -> {
                            FilterOptionGroup.createChannelGroup(
                                filterSettings,
                                selectedValue.channel,
                            ).options
                        }

                        CouponFilterType.Custom -> {
                            // The custom group also needs its own flag to be exactly true; null or
                            // false gives an empty row.
                            if (filterSettings.customFilterEnabled == true) {
                                FilterOptionGroup.createCustomGroup(
                                    filterSettings,
                                    selectedValue.customCatalogId,
                                ).options
                            } else {
                                emptyList()
                            }
                        }

                        CouponFilterType.Sort -> {
                            FilterOptionGroup.createSortGroup(
                                filterSettings,
                                selectedValue.sort,
                            ).options
                        }

                        else -> emptyList()
                    }
                } else {
                    emptyList()
                },
                setting = filterSettings,
            ),
            emptyList()
        )
    }
}
