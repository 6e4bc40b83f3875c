/*
 * Wraps a CyteRo entry from the sale-page extra query in a value object that is compared by
 * content rather than by identity.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

class CyteRoData(
    cyteRo: Android_salePage_extraQuery.CyteRo
) {
    val cyteRoWording = cyteRo.cyteRoWording
    val typeDef = cyteRo.typeDef
    val startDateTime = cyteRo.startDateTime
    val endDateTime = cyteRo.endDateTime
    /**
     * The query's id and name are exposed as couponId and couponName, but toString goes back to
     * the query's names.
     */
    val couponId = cyteRo.id
    val couponName = cyteRo.name
    val discountTypeDef = cyteRo.discountTypeDef
    /**
     * A null isOfferBySystem becomes false, so a source with null and a source with false produce
     * equal objects.
     */
    val offerBySystem = cyteRo.isOfferBySystem?:false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyteRoData) return false

        if (cyteRoWording != other.cyteRoWording) return false
        if (typeDef != other.typeDef) return false
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        if (couponId != other.couponId) return false
        if (couponName != other.couponName) return false
        if (discountTypeDef != other.discountTypeDef) return false
        if (offerBySystem != other.offerBySystem) return false

        return true
    }

    /**
     * Folds each field in with the usual 31 multiplier, with null fields adding 0; it covers the
     * same eight fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = cyteRoWording?.hashCode() ?: 0
        result = 31 * result + (typeDef?.hashCode() ?: 0)
        result = 31 * result + (startDateTime?.hashCode() ?: 0)
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + (couponId?.hashCode() ?: 0)
        result = 31 * result + (couponName?.hashCode() ?: 0)
        result = 31 * result + (discountTypeDef?.hashCode() ?: 0)
        result = 31 * result + offerBySystem.hashCode()
        return result
    }

    override fun toString(): String {
        return "CyteRo(cyteRoWording=$cyteRoWording, typeDef=$typeDef, startDateTime=$startDateTime, endDateTime=$endDateTime, id=$couponId, name=$couponName, discountTypeDef=$discountTypeDef, isOfferBySystem=$offerBySystem)"
    }
}
