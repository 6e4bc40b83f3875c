/*
 * Outcome codes for a Google Pay attempt made through TapPay.
 */
package payment.gateway

import com.google.gson.annotations.SerializedName

/**
 * The JSON strings equal the constant names; ERROR_NO_KEY and ERROR_NO_PRIME appear here but not
 * in GooglePayStatus.
 */
internal enum class TapPayStatus : PaymentStatus {
  @SerializedName("SUCCESS")
  SUCCESS,

  @SerializedName("ERROR_NO_KEY")
  ERROR_NO_KEY,

  @SerializedName("ERROR_NO_CARD")
  ERROR_NO_CARD,

  @SerializedName("ERROR_PAY_CANCEL")
  ERROR_PAY_CANCEL,

  @SerializedName("ERROR_PAY_ERROR")
  ERROR_PAY_ERROR,

  @SerializedName("ERROR_NO_PRIME")
  ERROR_NO_PRIME,

  @SerializedName("ERROR_UNKNOWN")
  ERROR_UNKNOWN,
}
