/*
 * Copies one installment option from the sale-page extra query into a value object that is
 * compared field by field.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

class InstallmentListData(
    installmentLis: Android_salePage_extraQuery.InstallmentList
) {
    val hasInterest = installmentLis.hasInterest
    /**
     * toList takes a copy, and a null source list becomes an empty list, so this value is never
     * null and a null bank list equals an empty one.
     */
    val bankList: List<String>? = installmentLis.bankList?.toList()?: emptyList()
    val displayName = installmentLis.displayName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentListData) return false

        if (hasInterest != other.hasInterest) return false
        // List equality compares the bank names one by one, in order.
        if (bankList != other.bankList) return false
        if (displayName != other.displayName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasInterest?.hashCode() ?: 0
        result = 31 * result + (bankList?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstallmentList(hasInterest=$hasInterest, bankList=$bankList, displayName=$displayName)"
    }
}
