/*
 * Gson wrapper around the JSON materialList array of quick-entry items.
 */
package quickentry.response

import com.google.gson.annotations.SerializedName

data class MaterialList(
    @SerializedName("materialList")
    var materialList: List<QuickEntryItem>
)
