/*
 * Feeds an observed country list into the fragment's phone input, and routes country picks back
 * into the view model's list and the done action into phone submission.
 */
package coupon.transfer

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import transfer.CountryCode

class CountryListBinder(
    private val fragment: CouponTransferFragment
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val it = t as List<CountryCode>
        fragment.phoneInputView.setupInput(
            data = it,
            onSelectCountryCode = { countryCode ->
                fragment.viewModel._countries.value =
                    fragment.viewModel.countries.value?.map {
                        // Only the entry whose id matches the picked code is marked selected, so
                        // picking id 3 clears the flag on every other entry; a null current list
                        // becomes an empty one.
                        it.copy(isSelected = it.id == countryCode.id)
                    } ?: emptyList()
            },
            onActionDone = {
                fragment.viewModel.submitPhoneNumber(fragment.phoneInputView.currentInput)
            }
        )
    }
}
