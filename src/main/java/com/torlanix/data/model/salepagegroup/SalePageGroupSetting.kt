/*
 * Maps the settings query's sale page group block into a setting that is never null: a null block
 * or field yields disabled, Square icons and the Normal show type, via the enums' fallbacks.
 */
package com.torlanix.data.model.salepagegroup

import com.torlanix.graphql.api.AppSettingsQuery

data class SalePageGroupSetting(
    val isEnableSalePageGroup: Boolean,
    val iconStyle: SalePageGroupIconStyle,
    val showType: SalePageGroupShowType
) {
    companion object {
        fun fromBff(setting: AppSettingsQuery.SalePageGroupSetting?): SalePageGroupSetting {
            return SalePageGroupSetting(
                setting?.isEnableSalePageGroup ?: false,
                SalePageGroupIconStyle.from(setting?.iconStyle?.rawValue),
                SalePageGroupShowType.from(setting?.showType?.rawValue)
            )
        }
    }
}
