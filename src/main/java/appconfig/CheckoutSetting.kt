/*
 * Gson model of the checkout section. Defaults keep it usable when the section or its keys are
 * missing.
 */
package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The checkout section of app_setting: which payment options the shop offers.
 */
data class CheckoutSetting(
    @SerializedName("paymentOptions") val paymentOptions: PaymentOptions = PaymentOptions()
) {
    fun paymentOptions(): PaymentOptions = paymentOptions

    /**
     * Both flags default to false, so a missing paymentOptions block offers neither card nor
     * transfer.
     */
    data class PaymentOptions(
        @SerializedName("isCardEnabled") val cardEnabled: Boolean = false,
        @SerializedName("isTransferEnabled") val transferEnabled: Boolean = false
    ) {
        fun isCardEnabled(): Boolean = cardEnabled

        fun isTransferEnabled(): Boolean = transferEnabled
    }
}
