/*
 * Gson model for the material object; only the item list, read from materialList, is publicly
 * readable.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class PelsaViaEntity @JvmOverloads constructor(
    @SerializedName("materialId") private var materialId: String? = null,
    @SerializedName("materialKey") private var materialKey: String? = null,
    @SerializedName("materialList") val pelsaViaItemList: List<PelsaViaItem>? = null
)
