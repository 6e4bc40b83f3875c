package coupon.transfer

import transfer.CountryCode

/**
 * Called with the country code the user picked in the country code dialog.
 */
typealias CountrySelectionMapper = (CountryCode) -> Unit
