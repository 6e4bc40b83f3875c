/*
 * Computes a new option list and selected filter value from the current ones, building the option
 * list with map. selectOption handles a tap on one option: it marks the options that match it and
 * updates only the field of SelectedCouponFilter that the option's subtype controls.
 * markSelectedOptions instead recomputes every option's flag from a whole selected value.
 */
package coupon.filter

import com.torlanix.data.model.cytero.v2.CouponType
import coupon.filter2.FilterOption
import coupon.filter2.SelectedCouponFilter

object CouponFilterStateUpdates {

    /**
     * Each option that isSameChoice reports as matching the tapped one is selected, and every
     * other one is cleared. The value keeps all other fields of originalValue; a type option sets
     * both couponType and customTypeId, so picking any type also overwrites the custom id with
     * that option's customId.
     */
    fun selectOption(
        originalState: List<FilterOption>,
        originalValue: SelectedCouponFilter,
        selectedOption: FilterOption,
    ): CouponFilterSelectionResult {
        return CouponFilterSelectionResult(
            originalState.map { option ->
                if (option.isSameChoice(selectedOption)) {
                    option.withSelected(true)
                } else {
                    option.withSelected(false)
                }
            },
            when (selectedOption) {
                is FilterOption.CouponTypeFilterOption -> originalValue.copy(
                    couponType = selectedOption.key,
                    customTypeId = selectedOption.customId,
                )

                is FilterOption.CouponChannelFilterOption -> originalValue.copy(
                    channel = selectedOption.key,
                )

                is FilterOption.CouponCustomFilterOption -> originalValue.copy(
                    customCatalogId = selectedOption.catalogId,
                )

                is FilterOption.CouponSortFilterOption -> originalValue.copy(
                    sort = selectedOption.sort,
                )
            }
        )
    }

    fun markSelectedOptions(
        originalState: List<FilterOption>,
        option: SelectedCouponFilter,
    ): CouponFilterSelectionResult {
        return CouponFilterSelectionResult(
            selectedValue = option,
            pageFilterOptions = originalState.map { filterOption ->
                when (filterOption) {
                    is FilterOption.CouponTypeFilterOption -> {
                        // For custom-type options the selected couponType is ignored: with
                        // customTypeId 7 selected, the custom option whose customId is 7 is marked
                        // even if couponType is not CyteRoCustom.
                        filterOption.withSelected(
                            option.couponType.let { selectedCouponType ->
                                // Custom coupon types are matched by their id instead of their type
                                if (filterOption.key == CouponType.CyteRoCustom) {
                                    filterOption.customId == option.customTypeId
                                } else {
                                    filterOption.key == selectedCouponType
                                }
                            }
                        )
                    }

                    is FilterOption.CouponCustomFilterOption -> {
                        filterOption.withSelected(filterOption.catalogId == option.customCatalogId)
                    }

                    is FilterOption.CouponSortFilterOption -> {
                        filterOption.withSelected(filterOption.sort == option.sort)
                    }

                    is FilterOption.CouponChannelFilterOption -> {
                        filterOption.withSelected(filterOption.key == option.channel)
                    }
                }
            },
        )
    }
}
