/*
 * Holds one payment profile option read from the sale page query, turning the query's nullable
 * list item into a flat value object through its secondary constructor.
 */
package app.salepage

import com.torlanix.data.model.salepagev2info.ExtraInfo
import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class PayProfileType2(
    val limitedBanks: List<String>?,
    val displayString: String?,
    val payProfileTypeDef: String?,
    val description: String?,
    val declaration: String?,
    val extraInfo: ExtraInfo?,
) {
    /**
     * limitedBanks never comes out null here: a missing list becomes empty and null entries are
     * dropped, so [null, "A"] gives ["A"]; extraInfo keeps only the custom icon URL.
     */
    constructor(payProfileTypeList: Android_salePageQuery.PayProfileTypeList) :
        this(
            limitedBanks = payProfileTypeList.limitedBanks?.filterNotNull() ?: listOf(),
            displayString = payProfileTypeList.displayString,
            payProfileTypeDef = payProfileTypeList.payProfileTypeDef,
            description = payProfileTypeList.description,
            declaration = payProfileTypeList.declaration,
            extraInfo = payProfileTypeList.extraInfo?.let { ExtraInfo(it.customIconUrl) },
        )

    override fun toString(): String =
        "PayProfileType(limitedBanks=$limitedBanks, displayString=$displayString, " +
            "payProfileTypeDef=$payProfileTypeDef, description=$description, " +
            "declaration=$declaration, extraInfo=$extraInfo)"
}
