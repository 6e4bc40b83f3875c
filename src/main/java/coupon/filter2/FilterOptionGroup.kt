/*
 * Builds named FilterOptionGroups from a CouponFilterSetting, with one factory for each filter
 * kind. Each factory reads the group name and options from the setting's filter section. A null
 * anywhere on that path gives an empty name or an empty list. Each option is marked selected by
 * comparing it with the caller's current value. Missing keys or ids in the setting are replaced
 * with defaults, so the resulting options are never null.
 */
package coupon.filter2

import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType

data class FilterOptionGroup(
    val name: String,
    val options: List<FilterOption>,
) {
    companion object FilterOptionGroupFactory {
        fun createChannelGroup(
            setting: CouponFilterSetting,
            selectedChannel: CouponChannel,
        ): FilterOptionGroup =
            FilterOptionGroup(
                name = setting.filter?.channel?.name.orEmpty(),
                options = setting.filter?.channel?.options
                    .orEmpty()
                    .map {
                        // isSelected compares the raw nullable key before the All fallback, so an
                        // option without a key is never selected, even when selectedChannel is
                        // All.
                        FilterOption.CouponChannelFilterOption(
                            name = it.name.orEmpty(),
                            isSelected = selectedChannel == it.key,
                            key = it.key ?: CouponChannel.All,
                        )
                    },
            )

        fun createCustomGroup(
            setting: CouponFilterSetting,
            selectedCatalogId: Long,
        ): FilterOptionGroup =
            FilterOptionGroup(
                name = setting.filter?.custom?.name.orEmpty(),
                options = setting.filter
                    ?.custom
                    ?.options
                    .orEmpty()
                    .map {
                        // A null catalogId becomes 0 but is compared before that fallback, so
                        // selectedCatalogId 0 never selects it.
                        FilterOption.CouponCustomFilterOption(
                            name = it.name.orEmpty(),
                            isSelected = it.catalogId == selectedCatalogId,
                            catalogId = it.catalogId ?: 0,
                        )
                    },
            )

        /**
         * Missing sort keys fall back to UsingCloseToFar, the sort in DEFAULT_USING_SORT, not the
         * TakingCloseToFar of DEFAULT.
         */
        fun createSortGroup(
            setting: CouponFilterSetting,
            selectedSort: CouponSort,
        ) = FilterOptionGroup(
            name = setting.filter?.sort?.name.orEmpty(),
            options = setting.filter
                ?.sort
                ?.options
                .orEmpty()
                .map { o ->
                    FilterOption.CouponSortFilterOption(
                        name = o.name.orEmpty(),
                        isSelected = o.key == selectedSort,
                        sort = o.key ?: CouponSort.UsingCloseToFar,
                    )
                },
        )

        fun createTypeGroup(
            setting: CouponFilterSetting,
            selectedType: CouponType,
            selectedCustomId: Long?,
        ): FilterOptionGroup =
            FilterOptionGroup(
                name = setting.filter?.coupon?.name.orEmpty(),
                options = setting.filter
                    ?.coupon
                    ?.options
                    .orEmpty()
                    .map {
                        // A custom type is selected only if its customId also matches, e.g.
                        // selectedType CyteRoCustom with selectedCustomId 5 selects only the
                        // option with customId 5; a null id selects none.
                        FilterOption.CouponTypeFilterOption(
                            name = it.name.orEmpty(),
                            isSelected = selectedType == it.key &&
                                    (
                                            selectedType != CouponType.CyteRoCustom ||
                                                    (selectedCustomId != null && selectedCustomId == it.customId)
                                            ),
                            key = it.key ?: CouponType.All,
                            customId = it.customId ?: 0,
                        )
                    },
            )
    }
}
