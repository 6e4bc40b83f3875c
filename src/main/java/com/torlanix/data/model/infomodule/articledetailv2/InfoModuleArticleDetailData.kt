/*
 * Holds the article that Gson reads from the response's Data object, keyed by capitalized JSON
 * names. @Parcelize lets it pass through an Intent or Bundle together with its nested item list
 * and shop.
 */
package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import kotlinx.parcelize.Parcelize

/**
 * If the ItemList key is missing, the default empty list stays in place. An explicit JSON null
 * still sets it to null, so callers must handle both cases.
 */
@Parcelize
data class InfoModuleArticleDetailData(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Subtitle")
    val subtitle: String? = null,
    @SerializedName("Uuid")
    val uuid: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("PublishedDate")
    val publishedDate: String? = null,
    @SerializedName("Introduction")
    val introduction: String? = null,
    @SerializedName("ItemList")
    val itemList: List<InfoModuleCommonDetailDataItemList>? = listOf(),
    @SerializedName("Shop")
    val shop: InfoModuleArticleDetailDataShop? = null,
    @SerializedName("IntroductionMulHtmlUrl")
    val introductionMulHtmlUrl: String? = null
) : Parcelable
