/*
 * Invite status read by Gson from the exact strings "Process", "Cancel" or "Finish".
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

enum class Status {
    @SerializedName("Process") Process,
    @SerializedName("Cancel") Cancel,
    @SerializedName("Finish") Finish,
}
