package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The shop's coupon filter setting: whether filtering is on, which group the page shows as quick
 * options, whether the custom group is on, and the groups themselves.
 */
data class CouponFilterSetting(
    @SerializedName("IsFilterEnabled")
    val isFilterEnabled: Boolean?,

    @SerializedName("PageFilterType")
    val pageFilterType: CouponFilterType?,

    @SerializedName("CustomFilterEnabled")
    val customFilterEnabled: Boolean?,

    @SerializedName("Filter")
    val filter: CouponFilter?
) {
    companion object {
        /**
         * The setting used when none could be loaded: filtering off and no groups.
         */
        @JvmStatic
        val empty = CouponFilterSetting(
            isFilterEnabled = false,
            pageFilterType = null,
            customFilterEnabled = false,
            filter = null
        )
    }
}
