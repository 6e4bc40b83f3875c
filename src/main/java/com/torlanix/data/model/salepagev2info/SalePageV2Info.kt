package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/**
 * Response of the sale page info (v2) request: a return code ("API0001" on success), the page
 * [data] and the server message.
 */
class SalePageV2Info {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Data")
    var data: Data = Data()

    @SerializedName("Message")
    var message: String? = null
}
