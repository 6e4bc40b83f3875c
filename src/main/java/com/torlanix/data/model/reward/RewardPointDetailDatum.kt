package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * A reward point activity: its collecting period (start/end), its exchange period, the stores
 * taking part and the gifts to exchange, cheapest first as the server sends them.
 * (JSON keys follow the PascalCase of the other reward responses; guessed.)
 */
data class RewardPointDetailDatum(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Note") val note: String? = null,
    @SerializedName("StartDate") val startDate: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDate") val endDate: TorlanixDate = TorlanixDate(),
    @SerializedName("ExchangeStartDate") val exchangeStartDate: TorlanixDate = TorlanixDate(),
    @SerializedName("ExchangeEndDate") val exchangeEndDate: TorlanixDate = TorlanixDate(),
    @SerializedName("RewardPointStoreList") val rewardPointStoreLists: ArrayList<RewardPointStoreList>? = null,
    @SerializedName("RewardPointGiftList") val rewardPointGiftLists: ArrayList<RewardPointGiftList> = ArrayList(),
)
