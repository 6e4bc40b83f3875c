/*
 * Carries a category response: a return code and message, with the Category list read from the
 * "Data" key, all nullable.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.category.Category
import java.util.ArrayList

data class CyteRoProductCategoryReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val categoryList: ArrayList<Category>?
)
