/*
 * Gson turns this into the isInstalled JSON reply that ThirdPartyEventReceiver.handleParsed
 * returns.
 */
package app.shoppingcart.thirdparty

import com.google.gson.annotations.SerializedName

internal data class ThirdPartyAppStatus(
    @SerializedName("isInstalled") val isInstalled: Boolean
)
