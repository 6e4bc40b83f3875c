/*
 * Holds three color strings filled from JSON by Gson. All three are private, so the custom
 * toString is their only way out of this class. That toString also prints a fixed set of extra
 * style names after the three real values.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class GlobalStyleData(
    @SerializedName("discountMoneyColor")
        private val discountMoneyColor: String,
    @SerializedName("moneyColor")
        private val moneyColor: String,
    @SerializedName("linkColor")
        private val linkColor: String,
) {
    // The remaining style colors are never populated and always print as null
    override fun toString(): String =
        "GlobalStyleData(discountMoneyColor=$discountMoneyColor, moneyColor=$moneyColor, linkColor=$linkColor" +
            ", generalTagTextColor=null, emphasisTagBgColor=null, generalTagBgColor=null, emphasisTagTextColor=null, secondBtnBgColor=null, primaryBtnTextColor=null, secondBtnTextColor=null, primaryBtnBgColor=null, keyWordTagTextColor=null)"
}
