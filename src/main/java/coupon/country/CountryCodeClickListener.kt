/*
 * Opens the country code picker for a phone input on click, passing the fixed country list and the
 * selection mapper to PhoneInputView.showCountryCodeDialog.
 */
package coupon.country

import android.view.View
import coupon.transfer.CountrySelectionMapper
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import transfer.CountryCode

class CountryCodeClickListener(
  private val data: List<CountryCode>,
  private val phoneInput: PhoneInputView,
  private val onSelectCountryCode: CountrySelectionMapper,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    PhoneInputView.showCountryCodeDialog(data, phoneInput, onSelectCountryCode)
  }
}
