/*
 * Groups related items under one ruleTypeDef string; a missing relatedItems key leaves the list
 * null, not empty.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedItemGroup(
    @SerializedName("relatedItems")
    val relatedItems: List<RelatedItem>? = null,
    @SerializedName("ruleTypeDef")
    val ruleTypeDef: String? = null
) : Parcelable
