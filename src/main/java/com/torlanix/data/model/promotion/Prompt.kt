package com.torlanix.data.model.promotion

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 限定回饋內容
 */
@Parcelize
data class Prompt(
    /**
     * 限定回饋文字訊息
     */
    @SerializedName("Message")
    val message: String?
) : Parcelable
