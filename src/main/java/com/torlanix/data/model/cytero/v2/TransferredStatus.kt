/*
 * Transfer states that Gson reads from JSON; NoTransfer has no annotation, so Gson matches it by
 * its own constant name.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class TransferredStatus {
    @SerializedName("Transferred") Transferred,

    @SerializedName("Received") Received,

    NoTransfer,
}
