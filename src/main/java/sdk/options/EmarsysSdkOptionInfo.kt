/*
 * Gson-mapped holder for four nullable string settings; the JSON names equal the property names,
 * and any absent key becomes null.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

data class EmarsysSdkOptionInfo(
    @SerializedName("merchantId")
    val merchantId: String?,
    @SerializedName("appCode")
    val appCode: String?,
    @SerializedName("contactFieldId")
    val contactFieldId: String?,
    @SerializedName("contactFieldValue")
    val contactFieldValue: String?,
)
