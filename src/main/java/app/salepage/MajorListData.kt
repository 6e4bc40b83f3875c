/*
 * Copies one major-list entry of the sale-page query into a value object. The entry includes its
 * SKUs as SKUData2 objects, plus its shipping, pickup and product-type fields. equals, hashCode
 * and toString all cover the same nine fields, so equal objects hash alike and print the same.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery

class MajorListData(
    bffMajorList: Android_salePageQuery.MajorList
) {
    /**
     * Null entries are dropped and the rest are wrapped, so [a, null, b] yields two items; a null
     * source list leaves skuList null rather than empty.
     */
    val skuList = bffMajorList.skuList?.mapNotNull {
        it?.let { sku ->
            SKUData2(sku)
        }
    }
    val shippingTypeDef = bffMajorList.shippingTypeDef
    val shippingDate = bffMajorList.shippingDate
    val shippingWaitingDays = bffMajorList.shippingWaitingDays
    val shippingEndDate = bffMajorList.shippingEndDate
    val orderFrequencySelectionDesc = bffMajorList.orderFrequencySelectionDesc
    val pickupPeriodDays = bffMajorList.pickupPeriodDays
    val productTypeDef = bffMajorList.productTypeDef
    val virtualProductDisplayTypeDef = bffMajorList.virtualProductDisplayTypeDef

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MajorListData) return false

        // List equality walks the items in order using SKUData2's own equals, so both lists must
        // match in length and order.
        if (skuList != other.skuList) return false
        if (shippingTypeDef != other.shippingTypeDef) return false
        if (shippingDate != other.shippingDate) return false
        if (shippingWaitingDays != other.shippingWaitingDays) return false
        if (shippingEndDate != other.shippingEndDate) return false
        if (orderFrequencySelectionDesc != other.orderFrequencySelectionDesc) return false
        if (pickupPeriodDays != other.pickupPeriodDays) return false
        if (productTypeDef != other.productTypeDef) return false
        if (virtualProductDisplayTypeDef != other.virtualProductDisplayTypeDef) return false

        return true
    }

    /**
     * Each of the nine fields is folded in with the 31 multiplier, with null fields adding 0.
     */
    override fun hashCode(): Int {
        var result = skuList?.hashCode() ?: 0
        result = 31 * result + (shippingTypeDef?.hashCode() ?: 0)
        result = 31 * result + (shippingDate?.hashCode() ?: 0)
        result = 31 * result + (shippingWaitingDays?.hashCode() ?: 0)
        result = 31 * result + (shippingEndDate?.hashCode() ?: 0)
        result = 31 * result + (orderFrequencySelectionDesc?.hashCode() ?: 0)
        result = 31 * result + (pickupPeriodDays?.hashCode() ?: 0)
        result = 31 * result + (productTypeDef?.hashCode() ?: 0)
        result = 31 * result + (virtualProductDisplayTypeDef?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MajorList(skuList=$skuList, shippingTypeDef=$shippingTypeDef, shippingDate=$shippingDate, shippingWaitingDays=$shippingWaitingDays, shippingEndDate=$shippingEndDate, orderFrequencySelectionDesc=$orderFrequencySelectionDesc, pickupPeriodDays=$pickupPeriodDays, productTypeDef=$productTypeDef, virtualProductDisplayTypeDef=$virtualProductDisplayTypeDef)"
    }
}
