package vallelor

import com.torlanix.data.model.cytero.CyteRoUsingList
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * Joins the coupon use records with the shop's locations: each record becomes a
 * CouponVerification whose storeName is the name of the location it was used in (empty when the
 * location is not in the list).
 */
object CouponVerificationMerger {

    fun merge(
        locationList: Collection<LocationListDataList?>?,
        usedList: List<CyteRoUsingList.Datum>
    ): List<CouponVerification> {
        val storeNames = locationList.orEmpty().filterNotNull().associate { it.id to it.name }
        return usedList.map { used ->
            val builder = CouponVerification.CouponVerificationBuilder()
            builder.id = used.Id
            builder.transactionId = used.TransactionId
            builder.couponCode = used.CouponCode
            builder.storeName = storeNames[used.LocationId] ?: ""
            builder.memberName = used.MemberName
            builder.isUsed = used.IsUsed
            builder.isVerified = used.IsVerified
            builder.isCancelled = used.IsCancelled
            builder.validFrom = used.ValidFrom
            builder.validUntil = used.ValidUntil
            builder.verifiedAt = used.VerifiedDateTime
            builder.quantity = used.Quantity
            builder.serialNumber = used.SerialNumber
            builder.verificationNote = used.VerificationNote
            builder.verificationType = used.VerificationType
            builder.transferStatus = used.TransferStatus
            CouponVerification(builder)
        }
    }
}
