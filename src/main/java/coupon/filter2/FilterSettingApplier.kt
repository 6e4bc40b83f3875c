/*
 * Declares one operation taking the current and default SelectedCouponFilter, a
 * CouponFilterSetting and a FilterSelectionListener, and returning nothing.
 */
package coupon.filter2

import com.torlanix.data.model.cytero.v2.CouponFilterSetting

interface FilterSettingApplier {
    fun apply(
        global: SelectedCouponFilter,
        setting: CouponFilterSetting,
        defaultGlobal: SelectedCouponFilter,
        listener: FilterSelectionListener,
    )
}
