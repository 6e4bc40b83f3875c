/*
 * Gson fills this Parcelable wrapper from a response's ReturnCode, Data and Message keys; any
 * field whose key is absent stays null.
 */
package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoModuleArticleDetail(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Data")
    var data: InfoModuleArticleDetailData? = null,
    @SerializedName("Message")
    var message: String? = null
) : Parcelable
