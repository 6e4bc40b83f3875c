/*
 * Gson-mapped open-card status; SerializedName fixes the JSON keys, so renaming the properties
 * keeps parsing unchanged.
 */
package member.settings.state

import com.google.gson.annotations.SerializedName

data class OpenCardV2StatusWrapper(
    @SerializedName("shouldShowOpenCard")
    val shouldShowOpenCard: Boolean,
    @SerializedName("openCardPresentName")
    val openCardPresentName: String
) {
    companion object {
        /**
         * Fallback value: open card hidden and an empty present name.
         */
        val DEFAULT = OpenCardV2StatusWrapper(
            shouldShowOpenCard = false,
            openCardPresentName = ""
        )
    }
}
