/*
 * Parcelable pair of strings parsed by Gson. When serializing, Gson writes the first name in each
 * SerializedName.
 */
package app.metafield

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaField (
    /*
     由於大小駝峰命名不一致
     Gson 解析有問題
     故一次做兩個
     */
    @SerializedName(value = "value", alternate = ["Value"])
    val value: String,
    @SerializedName(value = "metafieldType", alternate = ["MetafieldType"])
    val type: String
) : Parcelable
